/*
 * Starts the MIDlet once and exits it, then drives zesimplemenu directly. Each test builds a menu
 * from the state clear sets, runs zebeginmenu on a worker thread while Phone presses keys, and
 * checks the returned item index, item values or pixels of M.I. The last two tests call M.questing
 * and the R_ records' Copy with no menu. The static result and the menu state are shared, so every
 * test relies on clear running first.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The menu library's own calls, questing and the records, once the program has ended its thread.
 */
public class LibraryTest {
	/**
	 * Written by the menu thread and read by run only after join, which makes the write visible.
	 */
	static int result;

	/**
	 * Row 6 of the main menu and then row 1 of the next menu end the MIDlet, as MenuTest's exit
	 * also shows. The tests then use zesimplemenu and M.I with no game loop taking keys.
	 */
	@BeforeClass
	public static void startAndExit() throws Exception {
		Phone.start();
		Phone.pick("Новая Игра", 6);
		Phone.pick("Вернуться", 1);
		Phone.until(() -> MIDletBridge.getMIDletContext(FW.fw) == null);
		Thread.sleep(100);
	}

	/**
	 * With a border b, the client area starts at 10+b, 20+b and is 100-2b wide; the border-3 test
	 * checks 13, 23 and 94.
	 */
	@Before
	public void clear() throws Exception {
		zesimplemenu.zeclearmenu();
		zesimplemenu.zesetmenualign(0);
		zesimplemenu.zesetmenuborder(1);
		zesimplemenu.zesetmenurect(10, 20, 100, 150);
	}

	/**
	 * Runs zebeginmenu on a thread of its own while the keys are pressed, and gives its result. The
	 * emulator has stopped its event thread with the MIDlet, and serviceRepaints paints at once only
	 * on a thread of that name.
	 */
	static int run(int... keys) throws Exception {
		Thread t = new Thread(() -> {
			try {
				result = zesimplemenu.zebeginmenu();
			} catch (Exception e) {
				result = -2;
			}
		}, "event-thread");
		t.start();
		for (int k : keys) {
			Phone.key(k);
		}
		// A menu that never ends fails here after five seconds instead of hanging the run. Each
		// key has already been taken, because Phone.key waits for M.KC to clear.
		t.join(5000);
		assertFalse(t.isAlive());
		return result;
	}

	@Test
	public void checkTogglesInPlace() throws Exception {
		zesimplemenu.zemenuaddcheck("Sound", 0, 1);
		zesimplemenu.zemenuaddbutton("OK", 2);
		// Three fires toggle the check 0, 1, 0, 1 without closing the menu. DOWN and FIRE on OK
		// then give its index 1, not its tag 2.
		assertEquals(1, run(Phone.FIRE, Phone.FIRE, Phone.FIRE, Phone.DOWN, Phone.FIRE));
		assertEquals("[ + ]Sound", zesimplemenu.getitemtitle(0));
	}

	@Test
	public void spinMovesByOneWithinMinMaxAndClampsTheDefaultOnFirstPress() throws Exception {
		zesimplemenu.zemenuaddspin("Vol", 3, 0, 4, 1);
		zesimplemenu.zemenuaddspin("Far", 9, 0, 5, 2);
		zesimplemenu.zemenuaddbutton("OK", 3);
		assertEquals(9, zesimplemenu.zegetmenuitemvalue(1));
		// Vol goes 3, then 4, stays at its max of 4, then drops to 3. Far starts at 9, above its
		// max of 5, and one LEFT leaves it at 5.
		run(Phone.RIGHT, Phone.RIGHT, Phone.LEFT, Phone.DOWN, Phone.LEFT, Phone.DOWN, Phone.FIRE);
		assertEquals("Vol3", zesimplemenu.getitemtitle(0));
		assertEquals(5, zesimplemenu.zegetmenuitemvalue(1));
	}

	@Test
	public void radioSetsOneAndClearsItsGroupOnly() throws Exception {
		zesimplemenu.zemenuaddradio("A", 1, 7, 10);
		zesimplemenu.zemenuaddradio("B", 0, 7, 11);
		zesimplemenu.zemenuaddradio("C", 1, 8, 12);
		zesimplemenu.zemenuaddbutton("OK", 3);
		assertEquals(10, zesimplemenu.zegetmenuradiotag(7));
		// DOWN and FIRE select B, which clears A in group 7. C in group 8 keeps its mark, and
		// group 9 has no items, so both queries give -1.
		run(Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertEquals(1, zesimplemenu.zegetmenuradioitem(7));
		assertEquals(11, zesimplemenu.zegetmenuradiotag(7));
		assertEquals(2, zesimplemenu.zegetmenuradioitem(8));
		assertEquals(-1, zesimplemenu.zegetmenuradioitem(9));
		assertEquals(-1, zesimplemenu.zegetmenuradiotag(9));
	}

	@Test
	public void groupRowsAreSteppedOverAndDrawnAgainstTheAlignment() throws Exception {
		zesimplemenu.zesetmenufontcolor(255, 0, 0);
		zesimplemenu.zemenuaddbutton("a", 1);
		zesimplemenu.zemenuaddgroup(".", 2);
		zesimplemenu.zemenuaddbutton("b", 3);
		// Row 1, the group row, spans clienttop+fh to clienttop+2fh, so this is its middle.
		int mid = zesimplemenu.clienttop + M.G.getFont().getHeight() * 3 / 2;
		// a left menu centres the group between two divider halves
		assertEquals(2, run(Phone.DOWN, Phone.FIRE));
		// Read from the last frame the menu drew, which stays in M.I after the menu ends.
		assertEquals(0xff0000, Phone.pixel(12, mid));
		zesimplemenu.zesetmenualign(1);
		assertEquals(0, run(Phone.DOWN, Phone.UP, Phone.FIRE));
		assertNotEquals(0xff0000, Phone.pixel(12, mid));
	}

	@Test
	public void buttonsEndTheMenuAnEmptyOneAtOnceAndSixteenFit() throws Exception {
		assertEquals(0, run());
		for (int i = 0; i < 17; i++) {
			zesimplemenu.zemenuaddbutton("b" + i, i);
		}
		assertEquals(16, zesimplemenu.zemenugetitemscount());
		assertEquals(-1, zesimplemenu.zegetmenuitembytag(16));
		assertEquals(2, run(Phone.DOWN, Phone.DOWN, Phone.FIRE));
	}

	@Test
	public void styleSetsClientAreaHeightAndColours() throws Exception {
		zesimplemenu.zesetmenuborder(3);
		assertEquals(13, zesimplemenu.clientleft);
		assertEquals(23, zesimplemenu.clienttop);
		assertEquals(94, zesimplemenu.clientwidth);
		int fh = M.G.getFont().getHeight();
		zesimplemenu.zesetmenufloatheight(2);
		assertEquals(fh * 2, zesimplemenu.clientheight);
		zesimplemenu.zesetmenufloatheight(0);
		assertEquals(fh + 6, zesimplemenu.menuheight);
		zesimplemenu.zesetmenucolor(10, 20, 30);
		zesimplemenu.zesetmenuhotcolor(40, 50, 60);
		zesimplemenu.zemenuaddbutton("x", 1);
		run(Phone.FIRE);
		// The colours 10,20,30 and 40,50,60 read back as 0x0a141e and 0x28323c. The second pixel
		// is in the middle of the only row, which is highlighted.
		assertEquals(0x0a141e, Phone.pixel(11, 21));
		assertEquals(0x28323c, Phone.pixel(105, 23 + fh / 2));
	}

	@Test
	public void queriesGiveByIndexAndTagWithZeroOutOfRange() throws Exception {
		zesimplemenu.zemenuaddbutton("x", 5);
		zesimplemenu.zemenuaddcheck("y", 1, 5);
		assertEquals(0, zesimplemenu.zegetmenuitembytag(5));
		assertEquals(-1, zesimplemenu.zegetmenuitembytag(9));
		assertEquals(2, zesimplemenu.zegetmenuitemtype(1));
		assertEquals(1, zesimplemenu.zegetmenuitemvalue(1));
		assertEquals("y", zesimplemenu.zegetmenuitemtitle(1));
		assertEquals(0, zesimplemenu.zegetmenuitemtag(2));
		assertEquals("", zesimplemenu.zegetmenuitemtitle(-1));
		zesimplemenu.zeclearmenu();
		assertEquals(0, zesimplemenu.zegetmenuitemtype(0));
	}

	@Test
	public void questMovesFromTile1ToTile2() throws Exception {
		// With the player at 80,80, map[3][3] is the only tile the test changes. Tile 8 first
		// leaves quest at 0; tile 7 makes it 1, and 8 after that makes it 2.
		M.bx1 = 0;
		M.by1 = 0;
		M.bx2 = 5;
		M.by2 = 6;
		M.plx = 80;
		M.ply = 80;
		M.quest = 0;
		M.map[3][3] = 8;
		M.questing(7, 8, 0, 0, 0, 0);
		assertEquals(0, M.quest);
		M.map[3][3] = 7;
		M.questing(7, 8, 0, 0, 0, 0);
		assertEquals(1, M.quest);
		M.map[3][3] = 8;
		M.questing(7, 8, 0, 0, 0, 0);
		assertEquals(2, M.quest);
	}

	@Test
	public void recordsCopyEveryField() throws Exception {
		R_1 a = new R_1();
		a.itemtype = 1; a.title = "t"; a.value = 2; a.tag = 3; a.min = 4; a.max = 5;
		R_1 b = new R_1();
		// Copy returns its receiver and gives it a title that is a different String object from
		// the source's.
		assertSame(b, b.Copy(a));
		assertNotSame(a.title, b.title);
		assertEquals("t 1 2 3 4 5", b.title + " " + b.itemtype + " " + b.value + " " + b.tag + " " + b.min + " " + b.max);
		R_101 c = new R_101();
		c.x = 1; c.y = 2; c.dx = 3; c.dy = 4; c.alive = 5;
		R_101 d = new R_101().Copy(c);
		assertEquals("1 2 3 4 5", d.x + " " + d.y + " " + d.dx + " " + d.dy + " " + d.alive);
		R_201 e = new R_201();
		e.x = 1; e.y = 2; e.dx = 3; e.dy = 4; e.alive = 5;
		R_201 f = new R_201().Copy(e);
		assertEquals("1 2 3 4 5", f.x + " " + f.y + " " + f.dx + " " + f.dy + " " + f.alive);
		R_102 g = new R_102();
		g.x = 1; g.y = 2; g.z = 3;
		R_102 h = new R_102().Copy(g);
		R_2 i = new R_2();
		i.x = 1; i.y = 2; i.z = 3;
		R_2 j = new R_2().Copy(i);
		assertEquals("1 2 3 1 2 3", h.x + " " + h.y + " " + h.z + " " + j.x + " " + j.y + " " + j.z);
	}
}
