/*
 * Drives the JTable helpers on the fixture table. It covers the ItemSelector1 panel's listing,
 * search and Select button, and the Tables methods that fill a table from a query or a result set,
 * size its columns, find a column, read a selected cell and filter by text. Components are reached
 * through find, and table contents are read back through column.
 */
package ellerix;

import com.mysql.jdbc.Connection;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import static org.junit.Assert.assertEquals;
import org.junit.Test;

public class TablesTest {

    /**
     * Collects a column's values from top to bottom, so a whole column is compared with one list.
     */
    static List<Object> column(JTable table, int column) {
        List<Object> values = new ArrayList<Object>();
        for (int row = 0; row < table.getRowCount(); row++) {
            values.add(table.getValueAt(row, column));
        }
        return values;
    }

    /** the first component of the type, and of the text where one is given */
    static <T> T find(Container c, Class<T> type, String... text) {
        for (Component child : c.getComponents()) {
            // When text is given, the child is cast to JButton, so text works only with
            // JButton.class. The search is depth first, so the first match in component order
            // wins.
            boolean match = type.isInstance(child) && (text.length == 0 || text[0].equals(((JButton) child).getText()));
            Object found = match ? child : child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return type.cast(found);
            }
        }
        return null;
    }

    @Test
    public void itemSelectorListsFiltersAndSelects() throws Exception {
        JInternalFrame form = new JInternalFrame();
        ItemSelector1 selector = new ItemSelector1(form, TestDb.items("selector_items"), "select code, name, price from selector_items");
        JTable table = find(selector, JTable.class);
        assertEquals(Arrays.asList("apple", "avocado", "banana", "cherry"), column(table, 1));

        JTextField search = find(selector, JTextField.class);
        search.setText("a");
        // The listeners are called directly with a key-released event for a, as typing would
        // trigger them.
        for (KeyListener listener : search.getKeyListeners()) {
            listener.keyReleased(new KeyEvent(search, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        }
        // Of the four, only apple and avocado are expected to remain after filtering by a.
        assertEquals(Arrays.asList("apple", "avocado"), column(table, 1));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Select writes to System.out, so its output goes to a buffer, and the stream is restored
        // in finally even if the click throws.
        System.setOut(new PrintStream(printed, true));
        try {
            find(selector, JButton.class, "Select").doClick();
        } finally {
            System.setOut(out);
        }
        // The click is expected to print the class name of the frame the selector was given.
        assertEquals(form.getClass().getName(), printed.toString().trim());
    }

    @Test
    public void queryInAJTable() throws Exception {
        Connection con = TestDb.items("table_items");
        JTable table = new JTable();
        Tables.setTableModel(con, table, "select code, name from table_items", new int[]{30, 90});
        assertEquals(Arrays.asList("A1", "A4", "B2", "C3"), column(table, 0));
        // The widths array sets the preferred widths by column position.
        assertEquals(90, table.getColumn("name").getPreferredWidth());

        // width is the display size times multi, or the label length times multi where that is more
        Tables.setTableModel(con, table, "select code as LongLabelName, name from table_items", 2);
        // With multi 2, the label's 13 letters give 26, which beats the 20 from code's display
        // size of 10; name's VARCHAR(20) gives 40.
        assertEquals(26, table.getColumn("LongLabelName").getPreferredWidth());
        assertEquals(40, table.getColumn("name").getPreferredWidth());

        // an empty result empties the table, in the ResultSet form too
        Tables.setTableModel(RecordManipulator.getResultSet(con, "select code from table_items where price > 9"), table, null, new int[]{30});
        assertEquals(0, table.getRowCount());

        Tables.setTableModel(RecordManipulator.getResultSet(con, "select code, name from table_items"), table, null, new int[]{30, 90});
        assertEquals(4, table.getRowCount());
        assertEquals(1, Tables.getColumnIndex(table, "name"));
        table.setRowSelectionInterval(2, 2);
        // Rows are A1, A4, B2, C3, so selected row 2 is B2, whose name is banana.
        assertEquals("banana", Tables.getSelectedRowsCellValue(table, "name"));

        Tables.setTableModel1(con, table, "select code from table_items where price > 9");
        assertEquals(0, table.getRowCount());

        Tables.filterTableByText(con, "a", "select code, name from table_items where price > 2", table);
        // price > 2 keeps avocado and cherry, and only avocado has an a in it.
        assertEquals(Arrays.asList("avocado"), column(table, 1));
    }
}
