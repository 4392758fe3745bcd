/*
 * Supplies a read-only two-column Swing table model of mod names and authors, taken from the mods
 * held by the ModsList singleton. generateTable builds the rows as a snapshot, once on
 * construction and again on each refreshData call, which then notifies listeners so an attached
 * JTable redraws. Changes to the mods between refreshes do not show until refreshData runs.
 */
package table;

import exceptions.NoElement;

import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import model.Mod;
import model.Mods;
import model.ModsList;

public class ModTableModel extends AbstractTableModel {

    public static int columns_number = 2;
    public static int column_key = 0;

    protected String[] columnNames = new String[columns_number];
    protected Object[][] tableData;

    public ModTableModel() {
        generateTable();
    }

    public int getColumnCount() {
        return columns_number;
    }

    public int getRowCount() {
        return tableData.length;
    }

    public Object getValueAt(int row, int col) {
        return tableData[row][col];
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return "Addin title";
            case 1:
                return "Addin author";
            default:
                return "";
        }
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public void refreshData() {
        generateTable();
        // An event built from only the source tells listeners the whole table, including its row
        // count, may have changed.
        fireTableChanged(new TableModelEvent(this));
    }

    private void generateTable() {
        Mods mods = ModsList.getInstance().getMods();
        // Rows are sized to the mod count at snapshot time, so three mods give a 3 by 2 array.
        tableData = new Object[mods.getNoMods()][columns_number];

        int index = 0;
        Iterator<String> iterMod = mods.getModsIterator();
        while (iterMod.hasNext()) {
            Mod curent = null;
            try {
                curent = mods.getMod(iterMod.next());
            } catch (NoElement noElement) {
                noElement.printStackTrace();
            }
            // When the lookup fails, the row's cells stay null but index still advances, so the
            // filled rows match the array size.
            if (curent != null) {
                tableData[index][0] = curent.getName();
                tableData[index][1] = curent.getAuthor();
            }
            index++;
        }
    }
}
