public class R_2 {
	public int x = 0;
	public int y = 0;
	public int z = 0;

	public R_2() {
		super();
	}

	/**
	 * Copy takes every field from the argument and returns this, allowing chained calls.
	 */
	public R_2 Copy(R_2 lr_) {
		x = lr_.x;
		y = lr_.y;
		z = lr_.z;
		return this;
	}
}
