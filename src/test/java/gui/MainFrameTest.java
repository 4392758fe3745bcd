/*
 * Drives the real window against a temporary home folder, so the list file and profile copies land
 * in a throwaway directory. Each test clicks a toolbar button off the event thread, then answers
 * each modal prompt in the order the handler shows it. Each test checks the prompt's message and
 * the files left on disk. The window, toolbar and table are shared, so rows added by one test stay
 * visible to the others.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exceptions.NoElement;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import model.ModsList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs each job through the real window, its buttons and the prompts it shows. */
class MainFrameTest {

	/**
	 * JUnit fills this static field with one temporary directory before setup runs, and all tests
	 * share it.
	 */
	@TempDir
	static Path home;
	static Path game;
	static MainFrame frame;
	static ToolBar bar;
	static JTable table;
	/**
	 * Captured in setup before any test adds rows, so the empty-start check holds whatever order
	 * the tests run in.
	 */
	static int rowsAtStart;

	@BeforeAll
	static void start() throws Exception {
		// Must precede Main.main: ModsList builds its file path from user.home on every call, so
		// saves and loads go to the temporary folder.
		System.setProperty("user.home", home.toString());
		game = Files.createDirectories(home.resolve("AppData/Local/2DBoy/WorldOfGoo"));
		Files.write(game.resolve("pers2.dat"), "game".getBytes());
		Main.main(new String[0]);
		flush();
		frame = MainFrame.getInstance();
		bar = find(frame, ToolBar.class, "");
		table = frame.getTable().getTableMod();
		rowsAtStart = table.getRowCount();
	}

	@Test
	void startShowsToolBarAndTable() {
		assertTrue(frame.isShowing());
		assertEquals(6, Arrays.stream(bar.getComponents()).filter(JButton.class::isInstance).count());
		assertEquals("Addin title", table.getColumnName(0));
		assertEquals("Addin author", table.getColumnName(1));
		assertEquals(2, table.getColumnCount());
	}

	@Test
	void listIsKeptBetweenRuns() throws Exception {
		// The fresh folder has no ModsList.dat, so loading returns early and the table starts
		// empty.
		assertEquals(0, rowsAtStart);
		make("Kept", "Ann");
		onEdt(() -> frame.windowClosing(null));
		// Dropping the entry from memory after the save means it can only reappear if reopening
		// reads it back from the file.
		ModsList.getInstance().getMods().removeMod(ModsList.getInstance().getMods().getMod("Kept"));
		onEdt(() -> frame.windowOpened(null));
		assertTrue(titles().contains("Kept"));

		Path list = game.resolve("ModsList.dat");
		Files.delete(list);
		// A directory in place of the list file makes opening the output stream fail, so saving
		// throws and the failure prompt is expected.
		Files.createDirectory(list);
		// Not waited on, because the prompt is modal and would block this thread until answered.
		SwingUtilities.invokeLater(() -> frame.windowClosing(null));
		assertEquals("Custom profiles not saved!", answer(JOptionPane.OK_OPTION));
		Files.delete(list);
	}

	@Test
	void backupCopiesGameProfile() throws Exception {
		Path profile = game.resolve("pers2.dat");
		byte[] bytes = Files.readAllBytes(profile);
		Files.move(profile, home.resolve("aside"));
		click(bar.getBackup());
		answer(JOptionPane.YES_OPTION);
		assertEquals("pers2 file not found!", answer(JOptionPane.OK_OPTION));
		Files.move(home.resolve("aside"), profile);

		click(bar.getBackup());
		answer(JOptionPane.YES_OPTION);
		assertEquals("File saved!", answer(JOptionPane.OK_OPTION));
		assertArrayEquals(bytes, Files.readAllBytes(game.resolve("OriginalBackup/pers2.dat")));
	}

	@Test
	void restoreCopiesBackupBack() throws Exception {
		Path backup = game.resolve("OriginalBackup/pers2.dat");
		// The backup test may already have made this copy, so it is deleted to reach the not-found
		// case.
		Files.deleteIfExists(backup);
		click(bar.getRestore());
		answer(JOptionPane.YES_OPTION);
		assertEquals("pers2 file not found!", answer(JOptionPane.OK_OPTION));

		Files.createDirectories(backup.getParent());
		Files.write(backup, "backup".getBytes());
		click(bar.getRestore());
		answer(JOptionPane.YES_OPTION);
		assertEquals("File restored!", answer(JOptionPane.OK_OPTION));
		assertArrayEquals("backup".getBytes(), Files.readAllBytes(game.resolve("pers2.dat")));
	}

	@Test
	void newMakesProfileOnce() throws Exception {
		AddDialog dialog = make("New", "Bob");
		assertFalse(dialog.isShowing());
		int row = titles().indexOf("New");
		assertEquals("Bob", table.getValueAt(row, 1));
		assertArrayEquals(Files.readAllBytes(game.resolve("pers2.dat")),
				Files.readAllBytes(game.resolve("New/pers2.dat")));

		// A duplicate title is refused while the dialog stays open, so Cancel is needed to close
		// it.
		AddDialog again = fill("New", "Eve");
		assertEquals("This profile already exists!", answer(JOptionPane.OK_OPTION));
		click(find(again, JButton.class, "Cancel"));
		flush();
		assertFalse(again.isShowing());
		// The last New row being the first one proves no second row was added.
		assertEquals(row, titles().lastIndexOf("New"));

		byte[] bytes = Files.readAllBytes(game.resolve("pers2.dat"));
		AddDialog empty = fill("", "Eve");
		assertEquals("Profile title is empty!", answer(JOptionPane.OK_OPTION));
		click(find(empty, JButton.class, "Cancel"));
		assertArrayEquals(bytes, Files.readAllBytes(game.resolve("pers2.dat")));
	}

	@Test
	void saveCopiesGameProfileToSelected() throws Exception {
		make("Saved", "Cy");
		click(bar.getSave());
		assertEquals("Custom profile not selested", answer(JOptionPane.OK_OPTION));

		Files.write(game.resolve("pers2.dat"), "newer".getBytes());
		select("Saved");
		click(bar.getSave());
		assertEquals("Profile saved to Saved!", answer(JOptionPane.OK_OPTION));
		assertArrayEquals("newer".getBytes(), Files.readAllBytes(game.resolve("Saved/pers2.dat")));
	}

	@Test
	void loadCopiesSelectedToGame() throws Exception {
		make("Loaded", "Di");
		click(bar.getLoad());
		assertEquals("Custom profile not selested", answer(JOptionPane.OK_OPTION));

		Files.write(game.resolve("Loaded/pers2.dat"), "loaded".getBytes());
		select("Loaded");
		click(bar.getLoad());
		assertEquals("Loaded profile loaded!", answer(JOptionPane.OK_OPTION));
		assertArrayEquals("loaded".getBytes(), Files.readAllBytes(game.resolve("pers2.dat")));
	}

	@Test
	void removeDeletesSelectedAfterYes() throws Exception {
		make("Gone", "Ed");
		select("Gone");
		click(bar.getRemove());
		answer(JOptionPane.NO_OPTION);
		assertTrue(titles().contains("Gone"));

		select("Gone");
		click(bar.getRemove());
		answer(JOptionPane.YES_OPTION);
		assertFalse(titles().contains("Gone"));
		assertFalse(Files.exists(game.resolve("Gone")));
		assertThrows(NoElement.class, () -> ModsList.getInstance().getMods().getMod("Gone"));
	}

	/** Opens the new profile dialog, types the title and author and presses Add. */
	static AddDialog fill(String title, String author) throws Exception {
		click(bar.getMake());
		AddDialog dialog = (AddDialog) await(false);
		onEdt(() -> {
			dialog.getTxtName().setText(title);
			dialog.getTxtAuthor().setText(author);
		});
		click(find(dialog, JButton.class, "Add"));
		return dialog;
	}

	static AddDialog make(String title, String author) throws Exception {
		AddDialog dialog = fill(title, author);
		flush();
		return dialog;
	}

	/** Answers the showing prompt as its button would, lets the handler go on and returns its message. */
	static String answer(int option) throws Exception {
		JOptionPane pane = (JOptionPane) await(true);
		// Setting the value is what the pane's own buttons do; the dialog hides and the handler's
		// blocked call returns this option.
		onEdt(() -> pane.setValue(option));
		// Lets the handler go on past the prompt, up to any next modal prompt, before results are
		// checked.
		flush();
		return (String) pane.getMessage();
	}

	/** Waits for a showing dialog: an option pane's, or the new profile dialog. */
	static Component await(boolean optionPane) throws Exception {
		// Polls up to 200 times 50 ms apart, about ten seconds, since dialogs open later on the
		// event thread.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof JDialog) {
					Component content = ((JDialog) window).getContentPane().getComponent(0);
					// The first content component tells the kinds apart; an option pane is
					// returned itself for its value and message, the other dialog as its window.
					if (optionPane == content instanceof JOptionPane) {
						return optionPane ? content : window;
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog shown");
	}

	static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component child : container.getComponents()) {
			// Empty text takes the first component of the type; otherwise it must be a button, as
			// it is cast to AbstractButton to compare its text.
			if (type.isInstance(child) && (text.isEmpty() || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static List<Object> titles() {
		List<Object> titles = new ArrayList<>();
		for (int row = 0; row < table.getRowCount(); row++) {
			titles.add(table.getValueAt(row, 0));
		}
		return titles;
	}

	static void select(String title) throws Exception {
		// An absent title gives -1 here and setting the selection then throws.
		int row = titles().indexOf(title);
		onEdt(() -> table.setRowSelectionInterval(row, row));
	}

	static void click(AbstractButton button) {
		// Posted with invokeLater because handlers open modal prompts; waiting here would stall
		// the test thread.
		SwingUtilities.invokeLater(button::doClick);
	}

	static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	/** Waits until the clicks already sent have run. */
	static void flush() throws Exception {
		// An empty task queued behind earlier events returns only after they have run.
		onEdt(() -> { });
	}
}
