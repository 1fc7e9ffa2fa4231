/**
 * Stand-in for the soft-key code add-on library, which can't be had: the platform's name and the
 * right soft key's code by the conventions of the phone makers.
 */
public class Lib_scodes {
	public static String get_platform() {
		String p = System.getProperty("microedition.platform");
		if (p==null) { p = ""; }
		return p;
	}

	/**
	 * -7 on MicroEmulator, Nokia and most others; Siemens phones use -4 and Motorola ones -22.
	 */
	public static int get_rightsoftkeycode() {
		String p = get_platform().toLowerCase();
		if (p.startsWith("sie")) { return -4; }
		if (p.startsWith("moto")) { return -22; }
		return -7;
	}
}
