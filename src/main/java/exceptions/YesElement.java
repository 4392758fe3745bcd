package exceptions;

/**
 * The class <code>YesElement</code> represents the exception which is thrown when the user want to add the
 * <code>Mod</code> to the <code>Mods</code>, but the <code>Mods</code> already has that <code>Mod</code>.
 *
 */
public class YesElement extends Exception {

	/**
	 * Checked, so AddDialog must catch it around addMod calls.
	 */
	public YesElement(String message) {
		super (message);
	}
}
