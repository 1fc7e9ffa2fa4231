import java.io.InputStream;

/**
 * Strings and the jar's resources.
 */
public class S {
	public static int parseInt(String s) throws Exception {
		return Integer.parseInt(s);
	}

	public static int gc(String s, int n) throws Exception {
		return s.charAt(n);
	}

	public static InputStream r(String name) throws Exception {
		return S.class.getResourceAsStream(name);
	}

	public static void r(InputStream in) throws Exception {
		in.close();
	}

	/**
	 * The next line without its line end, "" at the end of the stream.
	 */
	public static String nl(InputStream in) throws Exception {
		StringBuffer sb = new StringBuffer();
		int c = in.read();
		while (c!=-1 && c!='\n') {
			if (c!='\r') { sb.append((char) c); }
			c = in.read();
		}
		return sb.toString();
	}
}
