package ellerix;

import com.mysql.jdbc.Connection;

import javax.swing.JProgressBar;

import static org.junit.Assert.assertEquals;
import org.junit.Test;

public class RecordManipulatorTest {

    @Test
    public void gathersOneSelectFromSeveralDatabases() throws Exception {
        Connection con = TestDb.con();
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
        RecordManipulator.progressThread.join();

        assertEquals("b0,b0,b1,b1", RecordManipulator.getColomnDataAsString(
                RecordManipulator.getResultSet(con, "SELECT branch FROM gathered ORDER BY branch"), 1, ","));
        assertEquals(60.0, DBFunctions.DbSum(con, "gathered", "amount", null), 0);
        assertEquals(bar.getMaximum(), bar.getValue());
        assertEquals(2, bar.getMaximum());
    }
}
