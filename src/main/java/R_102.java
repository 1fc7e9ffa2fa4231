public class R_102 {
	public int x = 0;
	public int y = 0;
	public int z = 0;

	public R_102() {
		super();
	}

	/**
	 * Copy assigns all three fields from the argument and returns this.
	 */
	public R_102 Copy(R_102 lr_) {
		x = lr_.x;
		y = lr_.y;
		z = lr_.z;
		return this;
	}
}
