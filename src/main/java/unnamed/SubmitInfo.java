package unnamed;

/**
 * What the user chose on the order submit page.
 */
public class SubmitInfo {
	/** quantity */
	public int range = 1;
}
