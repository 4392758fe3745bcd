package gui;

/**
 * The class <code>Main</code> starts the application by showing the main window.
 *
 */
public class Main {

	public static void main(String[] args) {
		MainFrame.getInstance().setVisible(true);
	}
}
