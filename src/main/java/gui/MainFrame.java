package gui;

import exceptions.NoElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import model.Mod;
import model.ModsList;

import table.ModTableModel;
import table.Table;

/**
 * The class <code>MainFrame</code> represents the main window of the application.
 * <p>
 * It contains the tool bar and the custom profile table.
 * 
 *
 */
public class MainFrame extends JFrame implements WindowListener {

	/**
	 * One window per program, created on first use by getInstance.
	 */
	private static MainFrame instance = null;
	private ToolBar toolBar;
	private Table table;
	/**
	 * noRow and name are overwritten by every Save, Load and Remove click.
	 */
	int noRow;							// selected row
	String name;						// selected row name
	Mod oldM;

	/**
	 * Private so every caller goes through getInstance.
	 */
	private MainFrame() {
		;
	}

	/**
	 * Returns instance of <code>MainFrame</code> object and initializes the objects
	 * for the first run 
	 * 
	 * @return instance or singleton of this class.
	 */
	public static MainFrame getInstance() {

		if (instance == null) {
			// Assigned before initialiseGUI runs, so any getInstance call made during setup
			// returns this same object instead of building a second one.
			instance = new MainFrame();
			instance.initialiseGUI();
		}
		return instance;
	}

	/**
	 * Initializes the objects for the first run, initializes objects arrangement,
	 * sets the objects visible.
	 */
	public void initialiseGUI() {
		
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension screenSize = kit.getScreenSize();
		int screenHeight = screenSize.height;
		int screenWidth = screenSize.width;

		// Integer maths, multiplied before dividing: a 1920x1080 screen gives a 720x270 window.
		this.setSize(screenWidth * 3 / 8, screenHeight * 3 / 12);
		this.setTitle("ProfileSwitcher  version 0.1");
		// Called after setSize, so the final size is centred on the screen.
		this.setLocationRelativeTo(null);
		this.setLayout(new BorderLayout());
		// The program exits once the windowClosing listeners have run, so the list is saved there.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		addWindowListener(this);

		toolBar = new ToolBar();
		toolBar.setFloatable(false);
		add(toolBar, BorderLayout.NORTH);


		// With rows fixed at 1, GridLayout sizes columns by component count, so the single table
		// fills the panel.
		JPanel panCentar = new JPanel(new GridLayout(1, 2));

		table = new Table();
		table.setOpaque(true);
		table.setVisible(true);
		
		panCentar.add(table);
		this.add(panCentar, BorderLayout.CENTER);

		// Backs up the original game profile after asking to override the existing backup.
		JButton newBackup = toolBar.getBackup();
		newBackup.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				Component frame = null;

				int n = JOptionPane.showConfirmDialog(frame,
						"Are you sure you want to backup profile?\n"
								+ "It will override existing original backup!", "Warning",
						JOptionPane.YES_NO_OPTION);
				
				// No and closing the prompt both skip the backup.
				if (n == JOptionPane.YES_OPTION) {

					// Makes a folder ("OriginalBackup") in game's home folder
					File f = new File(System.getProperty("user.home")
							+ "/AppData/Local/2DBoy/WorldOfGoo/OriginalBackup");
					
					// Returns false if the folder already exists; the copy below then replaces the
					// earlier backup.
					f.mkdir();

					try {

						// Takes the pers2.dat file from game's home folder
						File f1 = new File(System.getProperty("user.home")
								+ "/AppData/Local/2DBoy/WorldOfGoo/pers2.dat");

						// And saves it in "OriginalBackup" folder
						File f2 = new File(System.getProperty("user.home")
								+ "/AppData/Local/2DBoy/WorldOfGoo/OriginalBackup/pers2.dat");

						InputStream in = new FileInputStream(f1);
						OutputStream out = new FileOutputStream(f2);

						byte[] buf = new byte[1024];
						int len;

						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}

						in.close();
						out.close();

						JOptionPane.showMessageDialog(frame, "File saved!");

					} catch (FileNotFoundException e) {
						JOptionPane.showMessageDialog(frame, "pers2 file not found!", "Error",
								JOptionPane.ERROR_MESSAGE);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});

		// Restores original game's profile
		JButton newRestore = toolBar.getRestore();
		newRestore.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				Component frame = null;

				int n = JOptionPane.showConfirmDialog(frame, "Resore profile from original backup?", "Confirm",
						JOptionPane.YES_NO_OPTION);

				if (n == JOptionPane.YES_OPTION) {

					try {

						// Takes the pers2.dat file from "OriginalBackup" folder
						File f1 = new File(System.getProperty("user.home")
								+ "/AppData/Local/2DBoy/WorldOfGoo/OriginalBackup/pers2.dat");

						// And saves it in game's home foulder
						File f2 = new File(System.getProperty("user.home")
								+ "/AppData/Local/2DBoy/WorldOfGoo/pers2.dat");

						// Throws FileNotFoundException when no backup was ever made, which the
						// catch reports.
						InputStream in = new FileInputStream(f1);
						OutputStream out = new FileOutputStream(f2);

						byte[] buf = new byte[1024];
						int len;

						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}

						in.close();
						out.close();

						JOptionPane.showMessageDialog(frame, "File restored!");

					} catch (FileNotFoundException e) {
						JOptionPane.showMessageDialog(frame, "pers2 file not found!", "Error",
								JOptionPane.ERROR_MESSAGE);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});

		// Cherates a new custom profile
		JButton newMake = toolBar.getMake();
		newMake.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				// Opens a dialog AddDialog
				AddDialog addDialog = new AddDialog(MainFrame.getInstance(), true);
				// Blocks here until the modal dialog closes.
				addDialog.setVisible(true);
			}
		});

		// Saves profile over selected custom profile
		JButton newSave = toolBar.getSave();
		newSave.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				try {

					// Selected row and it's name
					noRow = table.getTableMod().getSelectedRow(); 							
			
					// getSelectedRow gives a view row, or -1 with nothing selected; the
					// ArrayIndexOutOfBoundsException caught below is treated as that case. The key
					// column is converted to view order because JTable.getValueAt takes view
					// indices, so reordered columns still read the name.
					name = (String) table.getTableMod().getValueAt(noRow,								
							table.getTableMod().convertColumnIndexToView(ModTableModel.column_key));
					
					try {
						
						// Takes the pers2.dat file from game's home folder
						File f1 = new File(System.getProperty("user.home")
								+ "/AppData/Local/2DBoy/WorldOfGoo/pers2.dat");
						
						// And saves it in selected profile's folder
						File f2 = new File(System.getProperty("user.home")
								+ "/AppData/Local/2DBoy/WorldOfGoo/" + name + "/pers2.dat");

						InputStream in = new FileInputStream(f1);
						// Needs the profile's folder to exist; without it FileOutputStream fails
						// and the not-found message is shown.
						OutputStream out = new FileOutputStream(f2);

						byte[] buf = new byte[1024];
						int len;

						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}

						in.close();
						out.close();

						Component frame = null;
						JOptionPane.showMessageDialog(frame, "Profile saved to " + name + "!");

					} catch (FileNotFoundException e) {
						Component frame = null;
						JOptionPane.showMessageDialog(frame, "pers2 file not found!", "Error",
								JOptionPane.ERROR_MESSAGE);
					} catch (IOException e) {
						e.printStackTrace();
					}
					((ModTableModel) table.getTableMod().getModel()).refreshData();
					
				} catch (ArrayIndexOutOfBoundsException e) {
					
					Component frame = null;
					JOptionPane.showMessageDialog(frame, "Custom profile not selested", "Warning", JOptionPane.WARNING_MESSAGE);
					
					((ModTableModel) table.getTableMod().getModel()).refreshData();
				}
			}
		});

		// Loads selected custom profile
		JButton newload = toolBar.getLoad();
		newload.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				try {

					// Selected row and it's name
					noRow = table.getTableMod().getSelectedRow(); 
					// Same selection lookup as Save: row -1 ends in the warning below.
					name = (String) table.getTableMod().getValueAt(noRow,
							table.getTableMod().convertColumnIndexToView(ModTableModel.column_key));
					
					try {
						
						// Takes the pers2.dat file from selected profile's folder
						File f1 = new File(System.getProperty("user.home")
								+ "/AppData/Local/2DBoy/WorldOfGoo/" + name + "/pers2.dat");
						
						// And saves it in game's home struture
						File f2 = new File(System.getProperty("user.home")
								+ "/AppData/Local/2DBoy/WorldOfGoo/pers2.dat");

						InputStream in = new FileInputStream(f1);
						// Replaces whatever pers2.dat the game folder holds with the profile's
						// copy.
						OutputStream out = new FileOutputStream(f2);

						byte[] buf = new byte[1024];
						int len;

						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}

						in.close();
						out.close();

						Component frame = null;

						JOptionPane.showMessageDialog(frame, name + " profile loaded!");

					} catch (FileNotFoundException e) {
						Component frame = null;
						JOptionPane.showMessageDialog(frame, "pers2 file not found!", "Error",
								JOptionPane.ERROR_MESSAGE);
					} catch (IOException e) {
						e.printStackTrace();
					}
					((ModTableModel) table.getTableMod().getModel()).refreshData();
					
				} catch (ArrayIndexOutOfBoundsException e) {
					
					Component frame = null;
					JOptionPane.showMessageDialog(frame, "Custom profile not selested", "Warning", JOptionPane.WARNING_MESSAGE);
					
					((ModTableModel) table.getTableMod().getModel()).refreshData();
				}
			}
		});

		// Removes selected custom profile
		JButton newRemove = toolBar.getRemove();
		newRemove.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				
				try {

					noRow = table.getTableMod().getSelectedRow(); 						// selected row

					// Same selection lookup as Save and Load.
					name = (String) table.getTableMod().getValueAt(noRow,
							table.getTableMod().convertColumnIndexToView(ModTableModel.column_key));
					
					Component frame = null;
					
					int n = JOptionPane.showConfirmDialog(frame, "Are you sure you wnat to remove " + name, "Confirm",
							JOptionPane.YES_NO_OPTION);
					
					// Only Yes removes; No or closing the prompt keeps the profile.
					if (n == JOptionPane.YES_OPTION) {

						oldM = new Mod();
						oldM.setName(name);

						try {
							// Runs first, so a NoElement skips the file and folder deletion below.
							ModsList.getInstance().getMods().removeMod(oldM);

							// Removes pers2.dat from selected profile's folder and that folder
							File f = new File(System.getProperty("user.home")
									+ "/AppData/Local/2DBoy/WorldOfGoo/" + name + "/pers2.dat");

							File d = new File(System.getProperty("user.home")
									+ "/AppData/Local/2DBoy/WorldOfGoo/" + name);

							if (f.exists()) {
								// The file goes first because File.delete does not remove a folder
								// that still has contents.
								f.delete();
							} else {
								JOptionPane.showMessageDialog(frame, "pers2 file not found!", "Error",
										JOptionPane.ERROR_MESSAGE);
							}
							
							// Leaves the folder in place if it still holds other files or
							// pers2.dat could not be deleted.
							d.delete();
							
						} catch (NoElement e) {
							e.printStackTrace();
						}
						
						((ModTableModel) table.getTableMod().getModel()).refreshData();
					}
					
				} catch (ArrayIndexOutOfBoundsException e) {
					
					Component frame = null;
					JOptionPane.showMessageDialog(frame, "Custom profile not selested", "Warning", JOptionPane.WARNING_MESSAGE);
					
					((ModTableModel) table.getTableMod().getModel()).refreshData();
				}
			}
		});
	}

	@Override
	public void windowActivated(WindowEvent event) {

	}

	// Saves the data on window closing
	@Override
	public void windowClosed(WindowEvent event) {

		// Also saves when the frame is closed by dispose rather than by the close button.
		windowClosing(event);
	}

	// Saves the data on window closing
	@Override
	public void windowClosing(WindowEvent event) {

		// Runs before EXIT_ON_CLOSE ends the program, so the list is written here.
		try {
			ModsList.getInstance().save();
		} catch (IOException e) {
			Component frame = null;
			JOptionPane.showMessageDialog(frame, "Custom profiles not saved!", "Error", JOptionPane.ERROR_MESSAGE);
		}

	}

	@Override
	public void windowDeactivated(WindowEvent event) {

	}

	@Override
	public void windowDeiconified(WindowEvent event) {

	}

	@Override
	public void windowIconified(WindowEvent event) {

	}

	// Loads the data from data bace on window opining
	@Override
	public void windowOpened(WindowEvent event) {

		// The list is read only when the frame is first shown; the refresh that follows makes the
		// table show the loaded entries.
		try {
			ModsList.getInstance().load();
		} catch (IOException | ClassNotFoundException e) {
			Component frame = null;
			JOptionPane.showMessageDialog(frame, "Custom profiles not loaded!", "Error", JOptionPane.ERROR_MESSAGE);
		}

		((ModTableModel) MainFrame.getInstance().getTable().getTableMod().getModel()).refreshData();
	}

	/**
	 * Returns decorated <code>JTable</code> object.
	 * 
	 * @return decorated <code>JTable</code> object.
	 * 
	 */
	public Table getTable() {
		return table;
	}

	/**
	 * Sets an instance of <code>JTable</code> object. 
	 * 
	 * @param table decorated <code>JTable</code> object to set.
	 */
	public void setTable(Table table) {
		// The button handlers read this field on each click, so they use the new table, while the
		// table already added to the frame stays on screen.
		this.table = table;
	}

}
