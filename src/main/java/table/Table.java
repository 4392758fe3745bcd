/*
 * Shows the mod table model in a JTable inside a scroll pane that fills the panel, with one whole
 * row selectable at a time and column reordering turned off.
 */
package table;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import model.Mod;

public class Table extends JPanel {

    /**
     * Static, so each new Table replaces the JTable that getTableMod and getModel return for every
     * instance.
     */
    static JTable tableMod;
    Mod selected;

    public Table() {

        super(new GridLayout(1, 0));

        ModTableModel model = new ModTableModel();

        tableMod = new JTable(model);


        tableMod.setPreferredScrollableViewportSize(new Dimension(500, 70));
        tableMod.getTableHeader().setReorderingAllowed(false);

        tableMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane scrollPane = new JScrollPane(tableMod);

        tableMod.setColumnSelectionAllowed(false);
        tableMod.setRowSelectionAllowed(true);

        add(scrollPane);
    }

    public JTable getTableMod(){
        return tableMod;
    }

    /**
     * Before any Table is constructed tableMod is still null, so this call needs a Table built
     * first.
     */
    public static Object getModel(){return tableMod.getModel();}

}
