/*
 * Starts the MIDlet once and walks its menus through Phone. The methods run in name order, each
 * going on from where the last left off: the highlight, the sub-menus, choosing a character for
 * the next game, and exit.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The main menu's entries, played in order in one started MIDlet, ending with its exit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	/**
	 * 9 + fh*row + fh/2 is the middle of that row when the rows start at y 9; 0x005000 is the
	 * highlight colour expected there.
	 */
	static boolean hot(int row) {
		int fh = M.G.getFont().getHeight();
		return Phone.pixel(105, 9 + fh * row + fh / 2) == 0x005000;
	}

	@Test
	public void a_startShowsMainMenuWhoseHighlightMoves() throws Exception {
		assertEquals(7, zesimplemenu.menuitemscount);
		assertEquals("Выход", zesimplemenu.zegetmenuitemtitle(6));
		Phone.until(() -> hot(0));
		Phone.key(Phone.DOWN);
		Phone.until(() -> hot(1) && !hot(0));
		Phone.key(Phone.UP);
		Phone.until(() -> hot(0) && !hot(1));
	}

	@Test
	public void b_controlsAndCreditsScrollAndReturn() throws Exception {
		Phone.pick("Новая Игра", 4);
		Phone.pick("1 вперёд-влево", 8);
		Phone.pick("Новая Игра", 5);
		Phone.menu("Авторы", 6);
		assertEquals(6, zesimplemenu.menuitemscount);
		Phone.pick("Авторы", 5);
		Phone.menu("Новая Игра", 7);
	}

	@Test
	public void c_chosenPlayerIsUsedByTheNextGame() throws Exception {
		Phone.pick("Новая Игра", 1);
		Phone.pick("Ангел", 5);
		Phone.menu("Новая Игра", 7);
		// Row 5 of the menu starting Ангел sets plimag to 6.
		assertEquals(6, M.plimag);
		// a character without stats of its own starts with the first one's, not at game over
		Phone.pick("Новая Игра", 0);
		Phone.until(() -> M.level == 1 && M.health == 5 && M.plspeed == 5);
		Phone.key(Phone.SOFT);
		// Row 2 of the in-game menu leads back to the main menu, which the next pick waits for.
		Phone.pick("Сохранить", 2);
		Phone.pick("Новая Игра", 2);
		Phone.pick("Ангел", 1);
		Phone.pick("Новая Игра", 0);
		Phone.until(() -> M.plspeed == 10);
		// taken once the game loop runs, after the pictures
		Phone.key('0');
		assertEquals(2, M.plimag);
		assertEquals(10, M.plspeed);
		assertEquals(2, M.armour);
		int[] p = new int[1];
		M.man[0].getRGB(p, 0, 1, 0, 0, 1, 1);
		// The alpha byte is masked off, so only the colour of the first image's top-left pixel is
		// compared.
		assertEquals(0xffe060, p[0] & 0xffffff);
	}

	@Test
	public void d_exitGoesBackThenEndsLoopsAndMidlet() throws Exception {
		Thread game = null;
		// The game loop is the thread with M on its stack. It is found before exiting so that its
		// end can be awaited.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().equals("M")) { game = t; }
			}
		}
		Phone.key(Phone.SOFT);
		Phone.pick("Сохранить", 2);
		Phone.pick("Новая Игра", 7);
		Phone.pick("Вернуться", 0);
		Phone.pick("Новая Игра", 7);
		Phone.pick("Вернуться", 1);
		game.join(10000);
		assertFalse(game.isAlive());
		assertNull(MIDletBridge.getMIDletContext(FW.fw));
	}
}
