import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the bitmap font add-on library, which can't be had: each slot holds one of the
 * device's fonts, and text is drawn with M.G, so zesimplemenu measures with the same font.
 */
public class Lib_font32 {
	public static Font[] fonts = new Font[1];
	public static int cur = 0;

	public static void init(int n) {
		fonts = new Font[n];
		cur = 0;
	}

	public static void font(int k) {
		cur = k;
		if (fonts[cur]!=null) { M.G.setFont(fonts[cur]); }
	}

	/**
	 * Takes the device font nearest to the point size that ends the name, e.g. "Arial_9" gives a
	 * small one.
	 */
	public static void loadfont(String name) {
		int size = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
		int f = Font.SIZE_LARGE;
		if (size<=10) { f = Font.SIZE_SMALL; }
		else { if (size<=14) { f = Font.SIZE_MEDIUM; } }
		fonts[cur] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, f);
		M.G.setFont(fonts[cur]);
	}

	public static void drawstring(String s, int x, int y) {
		M.G.drawString(s, x, y, Graphics.LEFT|Graphics.TOP);
	}
}
