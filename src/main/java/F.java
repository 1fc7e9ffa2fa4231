/**
 * Reals as 16.16 fixed point held in a long, so every int goes there and back unchanged.
 */
public class F {
	public static long fI(int n) {
		return ((long) n) << 16;
	}

	public static int tI(long r) {
		return (int) (r >> 16);
	}
}
