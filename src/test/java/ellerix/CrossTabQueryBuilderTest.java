/*
 * Checks the SQL column lists the builder returns for a pivot. Each list is pasted into a GROUP BY
 * query by grouped, and the rows are then read column by column. The cases are fixed month
 * columns, columns taken from the distinct values of a field, quoting, NULL and empty tables, and
 * that the builder leaves no statement open.
 */
package ellerix;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.sql.ResultSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import org.junit.Test;

public class CrossTabQueryBuilderTest {

    static ResultSet grouped(Connection con, String columns, String group, String table) throws Exception {
        return con.createStatement().executeQuery("SELECT " + group + ", " + columns + " FROM " + table + " GROUP BY " + group + " ORDER BY " + group);
    }

    /**
     * Reads four of the month columns into one string, so a whole pivot row is checked in one
     * assert.
     */
    static String months(ResultSet rs) throws Exception {
        return rs.getString("Month_1") + " " + rs.getString("Month_2") + " " + rs.getString("Month_3") + " " + rs.getString("Month_12");
    }

    @Test
    public void buildsCrosstabColumns() throws Exception {
        Connection con = TestDb.con();
        TestDb.run(con, "CREATE TABLE monthly (branch VARCHAR(10), month DOUBLE, amount INT)",
                "INSERT INTO monthly VALUES ('galle', 2, 3), ('galle', 3, 4), ('kandy', 1, 10), ('kandy', 1, 5), ('kandy', 2, 7)",
                "CREATE TABLE grades (student VARCHAR(10), grade VARCHAR(5), mark INT)",
                "INSERT INTO grades VALUES ('ann', '1.1', 70), ('ann', '2.0', 60), ('bob', '1.1', 50)");
        CrossTabQueryBuilder builder = new CrossTabQueryBuilder();

        ResultSet rs = grouped(con, builder.crosstabSQL(con, "monthly", "month", "amount", "SUM"), "branch", "monthly");
        rs.next();
        // galle has no rows for months 1 or 12, which read as 0, and has 3 and 4 in months 2 and
        // 3; kandy's two month-1 rows sum to 10 + 5 = 15.
        assertEquals("0 3 4 0", months(rs));
        rs.next();
        assertEquals("15 7 0 0", months(rs));

        // one column a distinct value, named with dots as underscores
        rs = grouped(con, builder.crosstabSQL_all(con, "grades", "grade", "mark", "MAX"), "student", "grades");
        rs.last();
        // Rows are ordered by student, so last() lands on bob, who has only grade 1.1; with MAX,
        // his missing 2.0 cell reads as a single space.
        assertEquals("50| |", rs.getString("1_1") + "|" + rs.getString("2_0") + "|");
        rs = grouped(con, builder.crosstabSQL_all((Statement) con.createStatement(), "grades", "grade", "mark", "SUM"), "student", "grades");
        rs.last();
        // The Statement form with SUM gives bob 50 for 1.1 but NULL, not a space, for 2.0.
        assertEquals(50, rs.getInt("1_1"));
        assertNull(rs.getObject("2_0"));

        // a quote in a value, a NULL (no column), no rows at all; no statement is left open
        TestDb.run(con, "CREATE TABLE visits (town VARCHAR(20), n INT)", "INSERT INTO visits VALUES ('st john''s', 2), (NULL, 3)",
                "CREATE TABLE no_visits (town VARCHAR(20), n INT)");
        int open = con.getActiveStatementCount();
        String columns = builder.crosstabSQL_all(con, "visits", "town", "n", "SUM");
        assertEquals("", builder.crosstabSQL_all(con, "no_visits", "town", "n", "SUM"));
        builder.crosstabSQL(con, "monthly", "month", "amount", "SUM");
        assertEquals(open, con.getActiveStatementCount());
        rs = con.createStatement().executeQuery("SELECT " + columns + " FROM visits");
        rs.next();
        // The NULL town gives no column, so only the quoted name is left, and its doubled quote
        // comes back as a single one in the column label.
        assertEquals(1, rs.getMetaData().getColumnCount());
        assertEquals(2, rs.getInt("st john's"));
    }
}
