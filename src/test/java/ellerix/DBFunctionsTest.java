/*
 * Checks each single-value aggregate helper against the four-row fixture. The first test works by
 * table, column and optional WHERE text, the second by a whole SQL query. Both tests also check
 * that the calls leave no statement open on the connection.
 */
package ellerix;

import com.mysql.jdbc.Connection;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import org.junit.Test;

public class DBFunctionsTest {

    @Test
    public void aggregatesATable() throws Exception {
        Connection con = TestDb.items("table_aggregates");
        String t = "table_aggregates";
        int open = con.getActiveStatementCount();
        assertEquals(7.5, DBFunctions.DbSum(con, t, "price", null), 1e-9);
        // Only A1 (1.50) and A4 (2.25) match, so the sum is 3.75.
        assertEquals(3.75, DBFunctions.DbSum(con, t, "price", "code like 'A%'"), 1e-9);
        assertEquals(4, DBFunctions.DbCount(con, t, "code", null));
        assertEquals(2, DBFunctions.DbCount(con, t, "code", "price > 2"));
        assertEquals(0, DBFunctions.DbCount(con, t, "code", "price > 9"));
        assertEquals("cherry", DBFunctions.DbMax(con, t, "name", null));
        assertEquals(new BigDecimal("2.25"), DBFunctions.DbMax(con, t, "price", "code like 'A%'"));
        assertEquals("apple", DBFunctions.DbMin(con, t, "name", null));
        // The codes above A4 are B2 and C3, so the lowest name is banana rather than apple.
        assertEquals("banana", DBFunctions.DbMin(con, t, "name", "code > 'A4'"));
        assertEquals("apple", DBFunctions.DbLookup(con, t, "name", null));
        assertEquals("cherry", DBFunctions.DbLookup(con, t, "name", "code = 'C3'"));
        assertNull(DBFunctions.DbLookup(con, t, "name", "code = 'Z9'"));
        // First and last follow the rows in primary-key order A1, A4, B2, C3: the first row with a
        // price under 2 after A1 is B2 at 0.75, and the last code starting with A is A4.
        assertEquals("A1", DBFunctions.DbFirst(con, t, "code", null));
        assertEquals("B2", DBFunctions.DbFirst(con, t, "code", "price < 2 and code > 'A1'"));
        assertEquals("C3", DBFunctions.DbLast(con, t, "code", null));
        assertEquals("A4", DBFunctions.DbLast(con, t, "code", "code like 'A%'"));
        // No row matches, so DbLast gives null rather than throwing.
        assertNull(DBFunctions.DbLast(con, t, "code", "price > 9"));
        assertEquals(open, con.getActiveStatementCount());
    }

    @Test
    public void aggregatesAQuery() throws Exception {
        Connection con = TestDb.items("query_aggregates");
        String sql = "select code, name, price from query_aggregates where price > 1";
        int open = con.getActiveStatementCount();
        // price > 1 keeps A1, C3 and A4, so the sum is 1.50 + 3.00 + 2.25 = 6.75 over three rows.
        assertEquals(6.75, DBFunctions.dbsumFromSql(con, sql, "price"), 1e-9);
        assertEquals(3, DBFunctions.dbcountFromSql(con, sql));
        // The max and min come back as BigDecimal with the column's two decimal places, and
        // BigDecimal equality counts the scale, so 3.00 would not equal 3.
        assertEquals(new BigDecimal("3.00"), DBFunctions.dbmaxFromSql(con, "select max(price) from query_aggregates"));
        assertEquals(new BigDecimal("0.75"), DBFunctions.dbminFromSql(con, "select min(price) from query_aggregates"));
        assertEquals("avocado", DBFunctions.dblookupFromSql(con, "select name from query_aggregates where code = 'A4'"));
        assertEquals("A1", DBFunctions.dbfirstFromSql(con, sql));
        assertEquals("C3", DBFunctions.dblastFromSql(con, sql));
        assertEquals(open, con.getActiveStatementCount());
    }
}
