import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Starts FW as the emulator does and plays it with the key codes the emulator gives the canvas.
 */
public class Phone {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT = -7;

	public static void start() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "FW" });
		// zesimplemenu may be read once the menu has drawn its background
		until(() -> M.scr_w != 0);
		menu("Новая Игра", 7);
	}

	public static void until(BooleanSupplier c) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!c.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
	}

	/** A press and release, once the game or a menu has taken it. */
	public static void key(int code) throws Exception {
		M.T.keyPressed(code);
		M.T.keyReleased(code);
		until(() -> M.KC == 0);
	}

	/** Holds the key until c holds, then lets the game loop finish the frame that still had it. */
	public static void hold(int code, BooleanSupplier c) throws Exception {
		M.T.keyPressed(code);
		until(c);
		M.T.keyReleased(code);
		key('0');
		key('0');
	}

	/** Waits until the menu whose first item is first holds all its count items. */
	public static void menu(String first, int count) throws Exception {
		until(() -> zesimplemenu.menuitemscount == count && zesimplemenu.menuitems[0].title.equals(first));
	}

	/**
	 * Waits for the menu whose first item is first, moves down n rows and fires. The keys wait for
	 * the menu to take them, so its other items need not be there yet.
	 */
	public static void pick(String first, int n) throws Exception {
		until(() -> zesimplemenu.menuitemscount > 0 && zesimplemenu.menuitems[0].title.equals(first));
		for (int i = 0; i < n; i++) {
			key(DOWN);
		}
		key(FIRE);
	}

	public static int pixel(int x, int y) {
		int[] p = new int[1];
		M.I.getRGB(p, 0, 1, x, y, 1, 1);
		return p[0] & 0xffffff;
	}
}
