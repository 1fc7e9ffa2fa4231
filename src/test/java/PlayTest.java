import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * One new game played in order: walking, ore, lava, game over, shots, the cheat, every level and
 * the dialog, and an error, which ends the MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		Phone.pick("Новая Игра", 0);
		Phone.until(() -> M.level == 1 && M.plx == 80 && M.zvezda == 0);
		// taken by the game loop once the level-0 win has loaded map1
		Phone.key('0');
	}

	/** Floor everywhere inside the border, and the player at 400,400. */
	static void clear() {
		for (int x = 1; x < 31; x++) {
			for (int y = 1; y < 31; y++) {
				M.map[x][y] = 0;
			}
		}
		M.plx = 400;
		M.ply = 400;
	}

	/** Holds the key until c holds, and c still holds 100 ms later. */
	static void stays(int code, java.util.function.BooleanSupplier c) throws Exception {
		M.T.keyPressed(code);
		Phone.until(c);
		Thread.sleep(100);
		assertTrue(c.getAsBoolean());
		M.T.keyReleased(code);
	}

	@Test
	public void a_newGameStartsLevelOneWithStatsAndHud() throws Exception {
		assertEquals(1, M.map[0][0]);
		assertEquals(5, M.plspeed);
		assertEquals(5, M.health);
		assertEquals(5, M.armour);
		// the fifth health and armour icons, and no sixth health icon
		Phone.until(() -> Phone.pixel(81, 5) == 0xff2020 && Phone.pixel(81, 20) == 0x40a0ff);
		assertNotEquals(0xff2020, Phone.pixel(97, 5));
	}

	@Test
	public void b_walkingGoesEightWaysStopsAtBlocksAndInsideMapWithCamera() throws Exception {
		clear();
		int[][] ways = { { Phone.UP, 0, -1 }, { Phone.DOWN, 0, 1 }, { Phone.LEFT, -1, 0 }, { Phone.RIGHT, 1, 0 },
				{ '1', -1, -1 }, { '3', 1, -1 }, { '7', -1, 1 }, { '9', 1, 1 } };
		for (int[] w : ways) {
			M.plx = 400;
			M.ply = 400;
			Phone.hold(w[0], () -> M.plx != 400 || M.ply != 400);
			assertEquals(w[1], Integer.signum(M.plx - 400));
			assertEquals(w[2], Integer.signum(M.ply - 400));
		}
		// a slow test may have held the last key for many steps
		clear();
		for (int y = 0; y < 32; y++) {
			M.map[15][y] = 1;
		}
		stays(Phone.RIGHT, () -> M.plx == 460 && M.camx >= 460 - (M.scrw - 72) && M.camx <= 460 - 48);
		for (int y = 0; y < 32; y++) {
			M.map[0][y] = 0;
		}
		M.plx = 20;
		stays(Phone.LEFT, () -> M.plx == 0);
	}

	@Test
	public void c_oreIsCountedAndLavaCostsHealth() throws Exception {
		clear();
		M.map[14][12] = 3;
		M.map[14][13] = 2;
		Phone.hold(Phone.RIGHT, () -> M.zvezda == 1);
		assertEquals(0, M.map[14][12]);
		Phone.hold(Phone.RIGHT, () -> M.health < 5);
		assertTrue(M.health > 0);
	}

	@Test
	public void d_healthZeroShowsGameOverThenTheLevelAgainWithFreshStats() throws Exception {
		M.health = 1;
		Phone.hold(Phone.RIGHT, () -> Phone.pixel(100, 100) == 0x600000);
		Phone.until(() -> M.plx == 80 && M.health == 5 && M.level == 1);
	}

	@Test
	public void e_fireClearsLavaAndCountsItAndArmourReloadsAtZero() throws Exception {
		clear();
		M.map[12][11] = 2;
		Phone.hold(Phone.FIRE, () -> M.armour < 5);
		Phone.until(() -> M.map[12][11] == 0 && M.lava == 1);
		assertEquals(-2, M.shot.dy);
		M.armour = 1;
		Phone.hold(Phone.FIRE, () -> M.armour == 0);
		Phone.until(() -> M.armour == 5);
	}

	@Test
	public void f_cheat54321SetsHealthToFive() throws Exception {
		M.health = 2;
		for (int k = 5; k >= 1; k--) {
			int s = 6 - k;
			Phone.hold('0' + k, () -> M.s == s);
		}
		Phone.until(() -> M.health == 5);
	}

	@Test
	public void g_levelIsWonAtTenTimesLevelOfOreAndLavaOnEveryMap() throws Exception {
		M.zvezda = 10;
		M.lava = 9;
		Thread.sleep(100);
		assertEquals(1, M.level);
		for (int l = 1; l <= 7; l++) {
			int next = l % 7 + 1;
			M.zvezda = 10 * l;
			M.lava = 10 * l;
			if (l == 1) {
				Phone.until(() -> Phone.pixel(100, 100) == 0x004000);
			}
			Phone.until(() -> M.level == next && M.zvezda == 0);
		}
	}

	@Test
	public void h_touchingTile4PlaysDialog1() throws Exception {
		M.map[(M.plx + 19) / 32][(M.ply + 23) / 32] = 4;
		Phone.until(() -> Phone.pixel(100, 100) == 0x202060);
		Phone.until(() -> Phone.pixel(100, 100) == 0x206020);
	}

	@Test
	public void safeloadGivesTheImageOr1x1() throws Exception {
		assertEquals(320, Lib_safeload.safely_load_image("/game/tile.png").getWidth());
		assertEquals(1, Lib_safeload.safely_load_image("/game/none.png").getHeight());
	}

	@Test
	public void z_anErrorInTheGameEndsTheMidlet() throws Exception {
		M.map[(M.plx + 19) / 32][(M.ply + 23) / 32] = 0;
		// a tile number past the ten tiles throws in redrawmap once the dialog has ended
		M.map[M.plx / 32][M.ply / 32] = 10;
		M.i = 29999;
		Phone.until(() -> MIDletBridge.getMIDletContext(FW.fw) == null);
	}
}
