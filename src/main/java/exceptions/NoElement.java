package exceptions;

/**
 * The class <code>NoElement</code> represents the exception which is thrown when the user want to remove the
 * <code>Mod</code> from the <code>Mods</code>, but the <code>Mods</code> doesn't have that <code>Mod</code>.
 * 
 *
 */
public class NoElement extends Exception {

	/**
	 * Checked, so MainFrame must catch it around removeMod calls.
	 */
	public NoElement(String message) {
		super (message);
	}
}
