import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stand-in for the image add-on library, which can't be had: scaling and cutting with MIDP 2.0.
 */
public class Lib_canvas {
	/**
	 * A new w x h image of img, scaled by nearest pixel.
	 */
	public static Image resize_image(Image img, int w, int h) {
		int sw = img.getWidth();
		int sh = img.getHeight();
		int[] src = new int[sw * sh];
		img.getRGB(src, 0, sw, 0, 0, sw, sh);
		int[] dst = new int[w * h];
		for (int y=0; y<h; y++) {
			for (int x=0; x<w; x++) {
				dst[y * w + x] = src[(y * sh / h) * sw + x * sw / w];
			}
		}
		return Image.createRGBImage(dst, w, h, true);
	}

	private static final int[] turns = { Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180, Sprite.TRANS_ROT270 };

	/**
	 * The w x h part of img at x,y, turned clockwise by r quarter turns.
	 */
	public static Image rotate_image_from_image(Image img, int x, int y, int w, int h, int r) {
		return Image.createImage(img, x, y, w, h, turns[r & 3]);
	}
}
