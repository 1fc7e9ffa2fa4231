/**
 * Plain record of six fields, used as a menu item slot; Copy overwrites each field from another
 * instance, rebuilds the title string, and returns this.
 */
public class R_1 {
	public int itemtype = 0;
	public String title = new String();
	public int value = 0;
	public int tag = 0;
	public int min = 0;
	public int max = 0;

	public R_1() {
		super();
	}

	public R_1 Copy(R_1 lr_) {
		itemtype = lr_.itemtype;
		String srctitle = lr_.title;
		title = new String(srctitle);
		value = lr_.value;
		tag = lr_.tag;
		min = lr_.min;
		max = lr_.max;
		return this;
	}
}
