import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the animated GIF add-on library, which can't be had. It runs in the emulator on
 * Java SE, so the JDK's GIF reader decodes the frames.
 */
public class Lib_anigif3 {
	public static Vector frames = new Vector();
	public static int delay = 0;
	public static int next = 0;

	public static void load_gif_res(String name) throws Exception {
		ImageReader reader = (ImageReader) ImageIO.getImageReadersByFormatName("gif").next();
		ImageInputStream in = ImageIO.createImageInputStream(Lib_anigif3.class.getResourceAsStream(name));
		reader.setInput(in);
		frames = new Vector();
		next = 0;
		int n = reader.getNumImages(true);
		for (int i=0; i<n; i++) {
			BufferedImage b = reader.read(i);
			int w = b.getWidth();
			int h = b.getHeight();
			int[] rgb = b.getRGB(0, 0, w, h, null, 0, w);
			frames.addElement(Image.createRGBImage(rgb, w, h, true));
		}
		IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(0).getAsTree("javax_imageio_gif_image_1.0");
		IIOMetadataNode gce = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
		delay = gce==null ? 0 : Integer.parseInt(gce.getAttribute("delayTime")) * 10;
		in.close();
	}

	public static int get_delay() {
		return delay;
	}

	public static Image get_frame() {
		Image f = (Image) frames.elementAt(next);
		next = (next + 1) % frames.size();
		return f;
	}
}
