/*
 * Checks the database metadata helpers against a live MySQL connection: the single test gets a
 * connection that has a meta_items table, then asserts on catalog listing and filtering, table and
 * field lookup, column names from queries and row counting.
 */
package ellerix;

import com.mysql.jdbc.Connection;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import org.junit.Test;

public class wans_MetaDataTest {

    @Test
    public void readsDatabaseMetadata() throws Exception {
        Connection con = TestDb.items("meta_items");
        assertTrue(Arrays.asList(wans_MetaData.catelogNames(con)).containsAll(Arrays.asList(TestDb.NAME, "mysql")));
        // The two-argument form is expected to narrow the list, keeping the test database while
        // leaving out mysql.
        Object[] prefixed = wans_MetaData.catelogNames(con, TestDb.NAME);
        assertTrue(Arrays.asList(prefixed).contains(TestDb.NAME));
        assertFalse(Arrays.asList(prefixed).contains("mysql"));
        assertTrue(wans_MetaData.isCatelogExists(con, TestDb.NAME));
        assertFalse(wans_MetaData.isCatelogExists(con, "no_such_catalog"));

        assertTrue(Arrays.asList(wans_MetaData.getTables(con)).contains("meta_items"));
        assertTrue(Arrays.asList(wans_MetaData.getTableNames(con)).contains("meta_items"));
        // assertArrayEquals compares by position, so field order matters here.
        assertArrayEquals(new Object[]{"code", "name", "price"}, wans_MetaData.getFieldNames(con, "meta_items"));
        assertTrue(wans_MetaData.isTableExists(con, TestDb.NAME, "meta_items"));
        assertFalse(wans_MetaData.isTableExists(con, TestDb.NAME, "no_such_table"));
        // The same table looked up under the mysql catalog must not be found, so lookup is scoped
        // to the given catalog.
        assertFalse(wans_MetaData.isTableExists(con, "mysql", "meta_items"));
        assertTrue(wans_MetaData.isTableNameExists(con, TestDb.NAME, "meta_items"));
        assertFalse(wans_MetaData.isTableNameExists(con, "mysql", "meta_items"));

        assertArrayEquals(new String[]{"code", "name"}, wans_MetaData.getColumnNames(con, "select code, name from meta_items"));
        assertArrayEquals(new String[]{"price"}, wans_MetaData.getColumnNames(RecordManipulator.getResultSet(con, "select price from meta_items")));
        // The test expects meta_items to hold exactly four rows.
        assertEquals(4, wans_MetaData.recordCount(RecordManipulator.getResultSet(con, "select * from meta_items")));
    }
}
