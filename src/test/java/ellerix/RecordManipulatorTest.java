/*
 * Exercises the record helpers against the shared test database. It covers copying and emptying
 * tables from a select, and gathering one select from several databases on a background thread. It
 * also covers adding, updating and deleting rows behind a confirmation dialog, finding duplicates,
 * and reading results into arrays, strings, combos, lists and table models. Each dialog is
 * answered from a queue set up just before the call that shows it, so the answer must come before
 * its call.
 */
package ellerix;

import com.mysql.jdbc.Connection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.table.DefaultTableModel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import org.junit.Test;

public class RecordManipulatorTest {

    @Test
    public void makesTablesFromASelect() throws Exception {
        Connection con = TestDb.items("source_items");
        // copied already exists with an unrelated column; the assert below reads code and name
        // from it, which shows the helper replaces it with the select's columns and rows.
        TestDb.run(con, "CREATE TABLE copied (old INT)");
        // makeNewTableFromSelect closes the connection it is given
        RecordManipulator.makeNewTableFromSelect(TestDb.con(), TestDb.NAME, "copied", "SELECT code, name FROM source_items WHERE price > 1");
        // price > 1 leaves A1, A4 and C3; banana at 0.75 is left out.
        assertEquals("A1 apple,A4 avocado,C3 cherry", RecordManipulator.getColomnDataAsString(
                RecordManipulator.getResultSet(con, "SELECT concat(code, ' ', name) FROM copied ORDER BY code"), 1, ","));
        // The empty copy keeps the select's column names but holds no rows.
        RecordManipulator.makeEmptyTableFromSelect(con, TestDb.NAME, "emptied", "SELECT code, price FROM source_items");
        assertArrayEquals(new String[]{"code", "price"}, wans_MetaData.getColumnNames(con, "SELECT * FROM emptied"));
        assertEquals(0, RecordManipulator.getRecordCount(con, "SELECT * FROM emptied"));
    }

    @Test
    public void gathersOneSelectFromSeveralDatabases() throws Exception {
        Connection con = TestDb.con();
        // Each of the two schemas gets a sales table of two rows under one branch name, so the
        // gathered table should end with four rows summing to (10 + 20) × 2 = 60.
        String[] schemas = {"ellerix_test_a", "ellerix_test_b"};
        for (int i = 0; i < schemas.length; i++) {
            TestDb.create(schemas[i]);
            Connection c = TestDb.connect(schemas[i]);
            TestDb.run(c, "CREATE TABLE sales (branch VARCHAR(10), amount INT)",
                    "INSERT INTO sales VALUES ('b" + i + "', 10), ('b" + i + "', 20)");
            c.close();
        }
        TestDb.run(con, "CREATE TABLE gathered (old INT)");
        JProgressBar bar = new JProgressBar();

        RecordManipulator.appendRecordsToNewTableFromMultipleDatabases(TestDb.HOST, TestDb.NAME, schemas, TestDb.PORT,
                "gathered", "SELECT branch, amount FROM sales", TestDb.USER, TestDb.PASSWORD, bar);
        // The gathering runs on progressThread, so the test joins it before reading the table or
        // the progress bar.
        RecordManipulator.progressThread.join();

        assertEquals("b0,b0,b1,b1", RecordManipulator.getColomnDataAsString(
                RecordManipulator.getResultSet(con, "SELECT branch FROM gathered ORDER BY branch"), 1, ","));
        assertEquals(60.0, DBFunctions.DbSum(con, "gathered", "amount", null), 0);
        assertEquals(bar.getMaximum(), bar.getValue());
        // The bar's maximum is the number of schemas, two, and its value reaches that maximum once
        // every schema is done.
        assertEquals(2, bar.getMaximum());
    }

    @Test
    public void addsARecord() throws Exception {
        Connection con = TestDb.con();
        TestDb.run(con, "CREATE TABLE people (id INT PRIMARY KEY, name VARCHAR(20), town VARCHAR(20))");
        // A YES answer stores the row and sets the saved flag. A fresh instance reads the flag, so
        // it is shared rather than kept per instance.
        Dialogs.answer(JOptionPane.YES_OPTION);
        RecordManipulator.appendRecords(con, "people", new Object[]{1, "ann", "kandy"});
        assertTrue(new RecordManipulator().isSetIsRecordSaved());
        // NO leaves the row out and clears the flag.
        Dialogs.answer(JOptionPane.NO_OPTION);
        RecordManipulator.appendRecords(con, "people", new Object[]{2, "bob", "galle"});
        assertFalse(new RecordManipulator().isSetIsRecordSaved());
        Dialogs.answer();
        // Two values for three columns are refused with a message and nothing is stored, so ann is
        // the only row in the count below.
        RecordManipulator.appendRecords(con, "people", new Object[]{3, "cy"});
        assertEquals("values count is not the colomns count", Dialogs.last());
        assertEquals(1, DBFunctions.DbCount(con, "people", "id", null));

        // appendRecords1 closes the connection it is given; empty values go in as NULL
        Dialogs.answer(JOptionPane.YES_OPTION);
        RecordManipulator.appendRecords1(TestDb.con(), "people", new Object[]{"4", "dee", ""});
        assertTrue(new RecordManipulator().isSetIsRecordSaved());
        assertEquals(1, DBFunctions.DbCount(con, "people", "id", "id = 4 and name = 'dee' and town is null"));
        Dialogs.answer(JOptionPane.YES_OPTION);
        // id 4 is already taken, so the last dialog carries the server's duplicate-key message and
        // the flag ends cleared.
        RecordManipulator.appendRecords1(TestDb.con(), "people", new Object[]{"4", "eve", "matara"});
        assertTrue(Dialogs.last().contains("Duplicate entry"));
        assertFalse(new RecordManipulator().isSetIsRecordSaved());

        // Values follow the select's column order, name then id, not the table's order.
        new RecordManipulator().saveRecord(con, "select name, id from people", new Object[]{"fay", 6});
        assertEquals("fay", DBFunctions.DbLookup(con, "people", "name", "id = 6"));
    }

    @Test
    public void findsDuplicates() throws Exception {
        Connection con = TestDb.con();
        TestDb.run(con, "CREATE TABLE addresses (id INT, town VARCHAR(10), street VARCHAR(10))",
                "INSERT INTO addresses VALUES (1, 'kandy', 'main'), (2, 'kandy', 'hill'), (3, 'galle', 'main')");
        assertFalse(RecordManipulator.isDuplicateRecordsFound(con, "addresses", "id"));
        // Each id occurs once, but kandy appears twice in town.
        assertTrue(RecordManipulator.isDuplicateRecordsFound(con, "addresses", "town"));
        // The town and street pairs stay distinct until a second galle, main row is added.
        assertFalse(RecordManipulator.isDuplicateRecordsFound(con, "addresses", new String[]{"town", "street"}));
        TestDb.run(con, "INSERT INTO addresses VALUES (4, 'galle', 'main')");
        assertTrue(RecordManipulator.isDuplicateRecordsFound(con, "addresses", new String[]{"town", "street"}));
    }

    @Test
    public void readsResults() throws Exception {
        Connection con = TestDb.items("read_items");
        ResultSet rs = RecordManipulator.getResultSet(con, "select code, name as fruit from read_items");
        // Counting does not use up the result set, because rows are still read from it below.
        assertEquals(4, RecordManipulator.getRecordCount(rs));
        assertEquals(0, RecordManipulator.getRecordCount(RecordManipulator.getResultSet(con, "select code from read_items where price > 9")));
        assertEquals(4, RecordManipulator.getRecordCount(con, "select code from read_items"));
        // Rows come back in primary-key order A1, A4, B2, C3, so row 2 is avocado.
        assertArrayEquals(new Object[]{"A4", "avocado"}, RecordManipulator.getRowData(rs, 2));
        assertArrayEquals(new Object[]{"A1", "A4", "B2", "C3"}, RecordManipulator.getColomnData(rs, 1));
        // The separator goes only between values, with none after the last.
        assertEquals("apple, avocado, banana, cherry", RecordManipulator.getColomnDataAsString(rs, 2, ", "));
        // The names are column labels, so the alias fruit is returned, not name.
        assertArrayEquals(new Object[]{"code", "fruit"}, new RecordManipulator().getColomnNames(rs));

        PreparedStatement ps = RecordManipulator.getPreparedStatement(con, "select name from read_items where code = ?");
        ps.setString(1, "C3");
        assertEquals("cherry", RecordManipulator.getColomnDataAsString(ps.executeQuery(), 1, ""));
    }

    @Test
    public void fillsCombosAndLists() throws Exception {
        Connection con = TestDb.items("combo_items");
        JComboBox combo = new JComboBox();
        RecordManipulator.FilloutCombo(con, "select name from combo_items where price > 2", combo);
        assertEquals("avocado cherry", combo.getItemAt(0) + " " + combo.getItemAt(1));
        RecordManipulator.FilloutCombo(con, "select name from combo_items where price > 9", combo);
        // An empty result leaves the single item No Items in the combo.
        assertEquals("No Items", combo.getItemAt(0));
        RecordManipulator.FillCombo(con, "combo_items", "code", combo);
        RecordManipulator.FillCombo(new Object[]{"Z9"}, combo);
        // The table form replaces No Items with the four codes, and the array form adds after
        // them, so A1 is first, Z9 is fifth and there are five items.
        assertEquals("A1 Z9 5", combo.getItemAt(0) + " " + combo.getItemAt(4) + " " + combo.getItemCount());

        assertArrayEquals(new String[]{"apple", "avocado", "banana", "cherry"}, RecordManipulator.itemsToCombo(con, "select name from combo_items order by name"));
        assertArrayEquals(new String[]{"No Items"}, RecordManipulator.itemsToCombo(con, "select name from combo_items where price > 9"));

        JList list = new JList();
        RecordManipulator.fillListData(con, "select name from combo_items order by name", list);
        assertEquals("apple 4", list.getModel().getElementAt(0) + " " + list.getModel().getSize());
        RecordManipulator.fillListData(con, "combo_items", "price", list);
        // The table-and-column form is expected to list the lowest price, 0.75, first among the
        // four.
        assertEquals("0.75 4", list.getModel().getElementAt(0) + " " + list.getModel().getSize());
        // Only banana costs under 1, so the list holds B2 alone.
        RecordManipulator.fillListData(con, con.createStatement().executeQuery("select code from combo_items where price < 1"), list);
        assertEquals("B2 1", list.getModel().getElementAt(0) + " " + list.getModel().getSize());
    }

    @Test
    public void turnsResultsIntoModelsAndBack() throws Exception {
        Connection con = TestDb.items("model_items");
        DefaultTableModel model = RecordManipulator.convertResultSetToTableMOdel(
                RecordManipulator.getResultSet(con, "select code, name as fruit from model_items"));
        assertEquals("fruit 4 A1", model.getColumnName(1) + " " + model.getRowCount() + " " + model.getValueAt(0, 0));
        DefaultTableModel numbered = RecordManipulator.convertResultSetToTableMOdel_withsrno(
                RecordManipulator.getResultSet(con, "select code, name from model_items"), "No");
        // The numbered form puts the given header, No, in column 0 with a count starting at 1, so
        // every query column moves one place right. Row 3 therefore holds 4 and, in column 2,
        // cherry.
        assertEquals("No code 4 cherry", numbered.getColumnName(0) + " " + numbered.getColumnName(1) + " "
                + numbered.getValueAt(3, 0) + " " + numbered.getValueAt(3, 2));

        // Converting the model back gives a result set with the same labels and values, which is
        // read here like any query.
        ResultSet back = RecordManipulator.convertTableModelToResultset(model);
        assertArrayEquals(new String[]{"code", "fruit"}, wans_MetaData.getColumnNames(back));
        assertEquals("apple,avocado,banana,cherry", RecordManipulator.getColomnDataAsString(back, 2, ","));
    }

    @Test
    public void editsRecords() throws Exception {
        Connection con = TestDb.items("edited_items");
        Dialogs.answer(JOptionPane.YES_OPTION);
        // Names and values pair by position: name = apricot and price = 9 where code = A1.
        // DECIMAL(6,2) stores 9 as 9.00.
        RecordManipulator.updateRecords1(con, "edited_items", new Object[]{"name", "price"}, new Object[]{"apricot", 9}, new Object[]{"code"}, new Object[]{"A1"});
        assertEquals("apricot 9.00", DBFunctions.DbLookup(con, "edited_items", "concat(name, ' ', price)", "code = 'A1'"));
        // updateRecords takes every column in table order and closes the connection it is given
        Dialogs.answer(JOptionPane.YES_OPTION);
        RecordManipulator.updateRecords(TestDb.con(), "edited_items", new Object[]{"B9", "blueberry", ""}, new Object[]{"code", "name"}, new Object[]{"B2", "banana"});
        // B2 becomes B9 and the empty value makes price NULL. The row count stays at four, so the
        // change was an update, not an insert.
        assertEquals(1, DBFunctions.DbCount(con, "edited_items", "code", "code = 'B9' and name = 'blueberry' and price is null"));
        assertEquals(4, DBFunctions.DbCount(con, "edited_items", "code", null));
    }

    @Test
    public void deletesRecords() throws Exception {
        Connection con = TestDb.items("deleted_items");
        Dialogs.answer(JOptionPane.NO_OPTION);
        // Answering NO keeps all four rows.
        RecordManipulator.deleteRecords(con, "deleted_items", new Object[]{"code"}, new Object[]{"A1"});
        assertEquals(4, DBFunctions.DbCount(con, "deleted_items", "code", null));
        Dialogs.answer(JOptionPane.YES_OPTION);
        // Only B2 has the name banana and the price 0.75, so it alone is removed.
        RecordManipulator.deleteRecords(con, "deleted_items", new Object[]{"name", "price"}, new Object[]{"banana", "0.75"});
        assertEquals("A1,A4,C3", RecordManipulator.getColomnDataAsString(RecordManipulator.getResultSet(con, "SELECT code FROM deleted_items"), 1, ","));
    }
}
