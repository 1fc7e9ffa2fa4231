import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Save and load on an empty store, through the in-game menu and the main menu, and continue.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveLoadTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	/** Sets ore, health, x, y, level, lava and character. */
	static void set(int... v) {
		M.zvezda = v[0];
		M.health = v[1];
		M.plx = v[2];
		M.ply = v[3];
		M.level = v[4];
		M.lava = v[5];
		M.plimag = v[6];
	}

	/**
	 * Saves v with the menu whose first item is first, changes the values, loads, and finds v again.
	 * The key after each is taken once the save or load has ended.
	 */
	static void saveChangeLoad(String first, int save, int load, int after, int... v) throws Exception {
		set(v);
		Phone.pick(first, save);
		Phone.key(after);
		set(1, 1, 90, 90, 1, 1, 1);
		Phone.pick(first, load);
		Phone.key(after);
		assertArrayEquals(v, new int[] { M.zvezda, M.health, M.plx, M.ply, M.level, M.lava, M.plimag });
	}

	@Test
	public void a_loadWithNothingSavedChangesNothing() throws Exception {
		Phone.pick("Новая Игра", 3);
		// taken once the load has ended and the menu runs again
		Phone.key(Phone.UP);
		assertEquals(0, M.load);
		assertEquals(0, M.level);
	}

	@Test
	public void b_firstSaveInTheGameMenuThenLoad() throws Exception {
		Phone.pick("Новая Игра", 0);
		Phone.until(() -> M.level == 1 && M.plx == 80);
		Phone.key(Phone.SOFT);
		Phone.menu("Сохранить", 3);
		assertEquals("В меню", zesimplemenu.zegetmenuitemtitle(2));
		saveChangeLoad("Сохранить", 0, 1, Phone.SOFT, 3, 4, 100, 120, 2, 1, 3);
	}

	@Test
	public void c_laterSaveInTheMainMenuThenLoadAndContinue() throws Exception {
		Phone.pick("Сохранить", 2);
		Phone.menu("Новая Игра", 8);
		assertEquals("Продолжить", zesimplemenu.zegetmenuitemtitle(1));
		saveChangeLoad("Новая Игра", 3, 4, Phone.UP, 7, 3, 300, 320, 3, 8, 2);
		Phone.pick("Новая Игра", 1);
		Phone.key('0');
		assertEquals(3, M.level);
		assertEquals(7, M.zvezda);
		assertEquals(3, M.health);
		assertEquals(300, M.plx);
	}
}
