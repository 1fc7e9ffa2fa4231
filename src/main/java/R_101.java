/**
 * Five-int record; Copy overwrites every field from another instance and returns this for
 * chaining.
 */
public class R_101 {
	public int x = 0;
	public int y = 0;
	public int dx = 0;
	public int dy = 0;
	public int alive = 0;

	public R_101() {
		super();
	}

	public R_101 Copy(R_101 lr_) {
		x = lr_.x;
		y = lr_.y;
		dx = lr_.dx;
		dy = lr_.dy;
		alive = lr_.alive;
		return this;
	}
}
