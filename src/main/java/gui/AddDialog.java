package gui;

import exceptions.YesElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import model.Mod;
import model.ModsList;

import table.ModTableModel;

/**
 * The class <code>AddDialog</code> represents a dialog meant for adding a custom profile into the data base.
 * <p>
 * Field's name and author of the <code>Mod</code> object are used to make a new custom profile.
 *
 */
public class AddDialog extends JDialog implements ActionListener {

	JLabel lblName;
	JTextField txtName;
	JLabel lblAuthor;
	JTextField txtAuthor;
	
	
	/**
	 * Constructs a <code>AddDialog</code> object using specified <code>Frame</code> as the parent
	 * and specified <code>boolean</code> as the modal. 
	 * 
	 * @param parent Frame owner of this dialog.
	 * @param modal this dialog is modal or not.
	 * 
	 */
	public AddDialog (Frame parent, boolean modal) {
		
		// MainFrame passes modal true, so its setVisible(true) call blocks until this dialog
		// closes.
		super (parent, modal);
		this.setLayout(new BorderLayout());
		this.setSize(240,140);
		this.setTitle("New custom profile");
		// Called after setSize, since centring on the parent uses the dialog's current size.
		this.setLocationRelativeTo(parent);
		this.setResizable(false);
		
		// Shared sizes give both labels one width, so the two text fields line up.
		Dimension dimLable = new Dimension (80, 20);
		Dimension dimText = new Dimension (140, 20);
		
		// Panel
		JPanel pan= new JPanel();
		// BorderLayout puts a component added without a constraint in CENTER, the same place the
		// later add at the bottom uses.
		this.add(pan);
		BoxLayout boxLayout = new BoxLayout(pan, BoxLayout.Y_AXIS);
		pan.setLayout(boxLayout);
		
		// Name text
		JPanel panName = new JPanel(new FlowLayout (FlowLayout.LEFT));
		lblName = new JLabel ("Addin title");
		lblName.setPreferredSize(dimLable);
		txtName = new JTextField();																	
		txtName.setPreferredSize(dimText);								
		panName.add(lblName);						
		panName.add(txtName);					
		pan.add(panName);
		
		// Author text
		JPanel panAuthor = new JPanel(new FlowLayout (FlowLayout.LEFT));
		lblAuthor = new JLabel ("Addin author");
		lblAuthor.setPreferredSize(dimLable);																					
		txtAuthor = new JTextField();															
		txtAuthor.setPreferredSize(dimText);				
		panAuthor.add(lblAuthor);		
		panAuthor.add(txtAuthor);
		pan.add(panAuthor);
		
		// Buttons
		
		JPanel buttonPanel = new JPanel (new FlowLayout(FlowLayout.RIGHT));
		
		JButton btnAdd = new JButton ("Add");
		JButton btnCancel = new JButton ("Cancel");
		
		btnAdd.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event) {
				
				Mod newM = new Mod();
				String newName = getTxtName().getText();
				// An empty title would make the game's own folder the profile's, and the copy would
				// then empty the game's pers2.dat.
				if (newName.isEmpty()) {
					Component frame = null;
					JOptionPane.showMessageDialog(frame, "Profile title is empty!", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				newM.setName(newName);
				newM.setAuthor(getTxtAuthor().getText());
				
				try {
					
					// pers2.dat file taken from game's home folder
					File f1 = new File (System.getProperty("user.home") +
							"/AppData/Local/2DBoy/WorldOfGoo/pers2.dat");
					
					// Opened before addMod, so a missing game file goes to the outer
					// FileNotFoundException catch before any profile or folder is created.
					InputStream in = new FileInputStream (f1);
					
					// Adds custom profile to data base
					ModsList.getInstance().getMods().addMod(newM);
					((ModTableModel) MainFrame.getInstance().getTable().getTableMod().getModel()).refreshData();
					
					// Makes a new folder named as profile name
					File f = new File(System.getProperty("user.home") +
							"/AppData/Local/2DBoy/WorldOfGoo/" + newName);
					// Returns false without error when the folder already exists; the copy below
					// then overwrites the pers2.dat in it.
					f.mkdir();
					
					// A null parent centres the message on the screen rather than over this
					// dialog.
					Component frame = null;
					
					try {
					
						// pers2.dat file saved in folder
						File f2 = new File (System.getProperty("user.home") +
								"/AppData/Local/2DBoy/WorldOfGoo/" + newName + "/pers2.dat");
						
						// Fails with FileNotFoundException when the profile's folder could not be
						// made, so the inner catch shows the same not-found message.
						OutputStream out = new FileOutputStream(f2);
						     
						// Copied in 1024-byte chunks: a 2500-byte file takes reads of 1024, 1024
						// and 452.
						byte[] buf = new byte[1024];
						int len;
						
						// read returns -1 at end of file and never 0 with this non-empty buffer,
						// so the loop stops only at the end.
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
						
						in.close();
						out.close();
						
						// Closed only after a full copy; on any error the dialog stays open with
						// the typed values.
						AddDialog.this.setVisible(false);
						AddDialog.this.dispose();
						
					} catch (FileNotFoundException e) {
						JOptionPane.showMessageDialog(frame, "pers2 file not found!", "Error", JOptionPane.ERROR_MESSAGE);
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				} catch (YesElement e) {
					
					Component frame = null;
					// addMod threw before the folder step, so no folder was made and nothing was
					// copied.
					JOptionPane.showMessageDialog(frame, "This profile already exists!", "Error", JOptionPane.ERROR_MESSAGE);
					
				} catch (ArrayIndexOutOfBoundsException e) {
					
					((ModTableModel) MainFrame.getInstance().getTable().getTableMod().getModel()).refreshData();
					
				} catch (FileNotFoundException e) {
					
					Component frame = null;
					JOptionPane.showMessageDialog(frame, "pers2 file not found!", "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		
		btnCancel.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event) {
				
				AddDialog.this.setVisible(false);		// closes opened dialog
				AddDialog.this.dispose();
			}			
		});
		
		buttonPanel.add(btnAdd);
		buttonPanel.add(btnCancel);
		
		this.add(pan, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.SOUTH);
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		
		// Only hides the dialog; unlike the Add and Cancel buttons it does not dispose it.
		this.setVisible(false);		// closes opened dialog
		
	}
	
	public JTextField getTxtName() {
		return txtName;
	}

	public void setTxtName(JTextField txtName) {
		this.txtName = txtName;
	}

	public JTextField getTxtAuthor() {
		return txtAuthor;
	}

	public void setTxtAuthor(JTextField txtAuthor) {
		this.txtAuthor = txtAuthor;
	}
}
