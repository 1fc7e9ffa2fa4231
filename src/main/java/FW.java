import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the game canvas M and runs it on a thread of its own.
 */
public class FW extends MIDlet {
	public static FW fw;

	public FW() {
		fw = this;
	}

	public void startApp() {
		// after a pause the running game goes on
		if (M.T!=null) { return; }
		M.T = new M();
		M.I = Image.createImage(M.T.getWidth(), M.T.getHeight());
		M.G = M.I.getGraphics();
		Display.getDisplay(this).setCurrent(M.T);
		new Thread(M.T).start();
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
