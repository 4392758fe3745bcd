package gui;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * The class <code>ToolBar</code> represents tool bar for the main window of the application.
 * <p>
 * It contains six buttons, Backup and Restore on one side and Profile saving components.
 * 
 *
 */
public class ToolBar extends JToolBar{
	
	/**
	 * Only backup is built here; the others are created in the constructor. Buttons appear left to
	 * right in the order they are added.
	 */
	JButton   backup = new JButton();
	JButton   restore;
	JButton   make;
	JButton   load;
	JButton   save;
	JButton   remove;

	/**
	 * Constructs a <code>ToolBar</code> object.
	 *  
	 */
	public ToolBar (){
		
		backup.setToolTipText("Backups the original profile");
		// Relative path, resolved from the working directory; a missing file gives no icon and no
		// error, leaving only the tool tip to tell buttons apart.
		backup.setIcon(new ImageIcon("images/backup-icon.png"));
		add(backup);
		
		restore = new JButton();
		restore.setToolTipText("Restores the original progile");
		restore.setIcon(new ImageIcon("images/restore-icon.png"));
		add(restore);
		
		// Separators split the bar into groups: backup and restore, new, save and load, remove.
		addSeparator();
		
		make = new JButton();
		make.setToolTipText("Creates a new custom profile");
		make.setIcon(new ImageIcon("images/new-icon.png"));
		add(make);
		
		addSeparator();
			
		save = new JButton();
		save.setToolTipText("Saves the selected custom profile");
		save.setIcon(new ImageIcon("images/save-icon.png"));
		add(save);
		
		load = new JButton ();
		load.setToolTipText("Loads the selected custom profile");
		load.setIcon (new ImageIcon ("images/load-icon.png"));
		add (load);
		
		addSeparator();
		
		remove = new JButton ();
		remove.setToolTipText("Removes the selected custom profile");
		remove.setIcon (new ImageIcon ("images/remove-icon.png"));
		add (remove);
	}

	/**
	 * Returns backup <code>JButton</code> object.
	 * 
	 * @return backup button belonging to tool bar.
	 * 
	 */
	public JButton getBackup() {
		// MainFrame attaches its handler to the button returned here, once, during initialiseGUI.
		return backup;
	}

	/**
	 * Sets an instance of <code>JButton</code> object.
	 * 
	 * @param backup backup button belonging to tool bar object to set.
	 */
	public void setBackup(JButton backup) {
		// This and the other setters change only what the getter returns; the button already on
		// the bar stays there, and any handlers MainFrame attached remain on the old button.
		this.backup = backup;
	}

	/**
	 * Returns restore button belonging to tool bar.
	 * 
	 * @return restore button belonging to tool bar.
	 * 
	 */
	public JButton getRestore() {
		return restore;
	}

	/**
	 * Sets an instance of <code>JButton</code> object.
	 * 
	 * @param restore restore button belonging to tool bar object to set.
	 */
	public void setRestore(JButton restore) {
		this.restore = restore;
	}

	/**
	 * Returns make button, new custom profile belonging to tool bar.
	 * 
	 * @return make button, new custom profile belonging to tool bar.
	 * 
	 */
	public JButton getMake() {
		return make;
	}

	/**
	 * Sets an instance of <code>JButton</code> object.
	 * 
	 * @param make make button, new custom profile belonging to tool bar object to set.
	 */
	public void setMake(JButton make) {
		this.make = make;
	}

	/**
	 * Returns load button, loads custom profile belonging to tool bar.
	 * 
	 * @return load button, loads custom profile belonging to tool bar.
	 * 
	 */
	public JButton getLoad() {
		return load;
	}

	/**
	 * Sets an instance of <code>JButton</code> object.
	 * 
	 * @param load load button, loads custom profile belonging to tool bar object to set.
	 */
	public void setLoad(JButton load) {
		this.load = load;
	}

	/**
	 * Returns save button, saves custom profile belonging to tool bar.
	 * 
	 * @return save button, saves custom profile belonging to tool bar.
	 * 
	 */
	public JButton getSave() {
		return save;
	}

	/**
	 * Sets an instance of <code>JButton</code> object.
	 * 
	 * @param save save button, saves custom profile belonging to tool bar object to set.
	 */
	public void setSave(JButton save) {
		this.save = save;
	}

	/**
	 * Returns remove button, removes custom profile belonging to tool bar.
	 * 
	 * @return remove button, removes custom profile belonging to tool bar.
	 * 
	 */
	public JButton getRemove() {
		return remove;
	}

	/**
	 * Sets an instance of <code>JButton</code> object.
	 * 
	 * @param remove remove button, removes custom profile belonging to tool bar object to set.
	 */
	public void setRemove(JButton remove) {
		this.remove = remove;
	}
	
}
