/*
 * Builds the select-list part of a MySQL cross-tab query for the caller to place in its own
 * SELECT. Each method first reads the sorted distinct values of a column, then emits one
 * aggregate(IF(column=value, valueField, default)) expression per non-null value. crosstabSQL
 * names the results Month_n and pads them to twelve, while the crosstabSQL_all variants name each
 * result after its value. The literal helper quotes each value according to the connection's
 * backslash setting.
 */
package ellerix;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CrossTabQueryBuilder {

    //Start crosstabSQL method; builds SQL statement
    public String crosstabSQL(Connection con, String tableName, String colomnField, String valueField, String aggregateFunction) throws SQLException {
        // Sorting the distinct values makes the Month_n numbers follow value order.
        String sql2 = "SELECT DISTINCT " + colomnField + " FROM " + tableName + " order by " + colomnField;

        Statement st = (Statement) con.createStatement();
        ResultSet rs = st.executeQuery(sql2);
        int countFields = 0;
        String sql = "";
        while (rs.next()) {
            Object object = rs.getObject(colomnField);
            // Null values are skipped and use up no alias number.
            if (object == null) {
                continue;
            }
            String alias = "Month_" + (countFields + 1);
            // For values 1 and 2 with SUM over amount this yields SUM(IF(month='1', amount, 0))
            // 'Month_1',SUM(IF(month='2', amount, 0)) 'Month_2', with a trailing comma.
            sql = sql + aggregateFunction + "(IF(" + colomnField + "=" + literal(con, object) + ", " + valueField + ", 0)) '" + alias + "',";
            countFields += 1;
        }
        // Constant zero columns fill the list up to Month_12; more than twelve distinct values
        // gives more columns and no padding.
        for (; countFields < 12; countFields++) {
            sql = sql + 0 + "  as 'Month_" + (countFields + 1) + "',";
        }
        // At least twelve entries always exist here, so cutting the last comma is never done on an
        // empty string.
        sql = sql.substring(0, sql.length() - 1);
        st.close();

        return sql;


    }

    //END crosstabSQL method

    //Start crosstabSQL_all method; builds SQL statement
    public String crosstabSQL_all(Connection con, String tableName, String colomnField, String valueField, String aggregateFunction) throws SQLException {
        String sql2 = "SELECT DISTINCT " + colomnField + " FROM " + tableName + " order by " + colomnField;

        Statement st = (Statement) con.createStatement();
        ResultSet rs = st.executeQuery(sql2);
        String sql = "";
        String format = " ";
        while (rs.next()) {
            Object object = rs.getObject(colomnField);
            if (object == null) {
                continue;
            }
            // Dots become underscores and backticks are doubled, so the value 1.5 gives the column
            // `1_5`.
            String ob = object.toString().replace(".", "_");

            sql = sql + aggregateFunction + "(IF(" + colomnField + "=" + literal(con, object) + ", " + valueField + ", '" + format + "'))  as `" + ob.replace("`", "``") + "`,";
        }

        // Math.max keeps the cut valid when no non-null value was found, and then the result is
        // the empty string.
        sql = sql.substring(0, Math.max(0, sql.length() - 1));
        st.close();
        return sql;


    }

    //END crosstabSQL_all method
    /*Note:
     * the resulting field name will be same with the field value of colomnField
     * (with dots replaced by underscores)
     */
    //Start crosstabSQL_all method; builds SQL statement

    public String crosstabSQL_all(Statement st, String tableName, String colomnField, String valueField, String aggregateFunction) throws SQLException {
        String sql2 = "SELECT DISTINCT " + colomnField + " FROM " + tableName + " order by " + colomnField;

        ResultSet rs = st.executeQuery(sql2);
        String sql = "";
        while (rs.next()) {
            Object object = rs.getObject(colomnField);
            if (object == null) {
                continue;
            }
            String ob = object.toString().replace(".", "_");

            // With null as the default, aggregates such as SUM ignore rows that do not match; the
            // caller's statement stays open and only the result set is closed.
            sql = sql + aggregateFunction + "(IF(" + colomnField + "=" + literal((Connection) st.getConnection(), object) + ", " + valueField + ", null))  as `" + ob.replace("`", "``") + "`,";
        }

        sql = sql.substring(0, Math.max(0, sql.length() - 1));
        rs.close();


        return sql;


    }
//END crosstabSQL_all method

    //the value as a string literal, its quotes (and backslashes, where the server reads them as escapes) doubled
    private static String literal(Connection con, Object value) {
        String s = value.toString();
        if (!con.isNoBackslashEscapesSet()) {
            s = s.replace("\\", "\\\\");
        }
        // With backslash escapes active, a\b'c becomes 'a\\b''c'.
        return "'" + s.replace("'", "''") + "'";
    }

    public static void main(String[] args) {
    }


}
