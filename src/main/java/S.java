import java.io.InputStream;

/**
 * Lines of the jar's text resources.
 */
public class S {
	/**
	 * The next line without its line end, "" at the end of the stream.
	 */
	public static String readline(InputStream in) throws Exception {
		StringBuffer sb = new StringBuffer();
		int c = in.read();
		while (c!=-1 && c!='\n') {
			if (c!='\r') { sb.append((char) c); }
			c = in.read();
		}
		return sb.toString();
	}
}
