package ellerix;

import com.mysql.jdbc.Connection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 *
 * @summary this class contains methods for performing common database
 * functions
 */
public class DBFunctions {

    /**
     * calculates the sum of a field in a database table
     *
     * @param con
     * @param tableName
     * @param fieldName
     * @param criteria
     * @return
     * @throws java.sql.SQLException
     */
    public static double DbSum(Connection con, String tableName, String fieldName, String criteria) throws SQLException {
        double d = 0;
        String sql = null;
        if (criteria == null) {
            sql = "Select sum(" + fieldName + ")  from " + tableName;
        } else {
            sql = "Select sum(" + fieldName + ")  from " + tableName + " where " + criteria;
        }
        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);
        rs.first();
        d = rs.getDouble(1);
        st.close();
        return d;

    }

    /**
     * gets the sum total of a field from a sql statement
     *
     * @param con
     * @param sql
     * @param fieldName
     * @return the sum, or NaN when the query fails
     */
    public static double dbsumFromSql(Connection con, String sql, String fieldName) {
        double d = 0;

        try {
            Statement st = con.createStatement();

            ResultSet rs = st.executeQuery(sql);
            while (rs.next()) {
                d += rs.getDouble(fieldName);


            }
            st.close();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, null, javax.swing.JOptionPane.WARNING_MESSAGE, null);
            d = Double.NaN;
        }
        return d;

    }

    /**
     * counts the records of a field in a database table
     *
     * @param tableName
     * @param fieldName
     * @param criteria
     * @return
     */
    public static int DbCount(Connection con, String tableName, String fieldName, String criteria) throws SQLException {
        int d = 0;
        String sql = null;
        if (criteria == null) {
            sql = "Select " + fieldName + "  from " + tableName;
        } else {
            sql = "Select " + fieldName + "  from " + tableName + " where " + criteria;
        }
        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);
        if (rs.first()) {
            rs.last();
            d = rs.getRow();
        } else {
            st.close();
            return 0;
        }
        st.close();
        return d;

    }

    /**
     * counts the records returned by a sql statement
     *
     * @param con
     * @param sql
     * @return
     */
    public static int dbcountFromSql(Connection con, String sql) throws SQLException {
        int d = 0;
        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);

        rs.last();
        d = rs.getRow();

        st.close();
        return d;

    }

    /**
     * gets the maximum value from a field in a database table
     *
     * @param tableName
     * @param fieldName
     * @param criteria
     * @return
     */
    public static Object DbMax(Connection con, String tableName, String fieldName, String criteria) throws SQLException {
        Object d;
        String sql = null;
        if (criteria == null) {
            sql = "Select max(" + fieldName + ")  from " + tableName;
        } else {
            sql = "Select max(" + fieldName + ")  from " + tableName + " where " + criteria;
        }
        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);
        int recordCount = RecordManipulator.getRecordCount(rs);
        if (recordCount == 0) {
            st.close();
            return 0;
        }
         
        rs.first();
        d = rs.getObject(1);
        st.close();
        return d;

    }

    /**
     * gets the maximum value from a sql statement
     *
     * @param con
     * @param sql
     * @return
     */
    public static Object dbmaxFromSql(Connection con, String sql) throws SQLException {
        Object d;

        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);
        int recordCount = RecordManipulator.getRecordCount(rs);
        if (recordCount == 0) {
            st.close();
            return 0;
        }
        rs.first();
        d = rs.getObject(1);
        st.close();
        return d;

    }

    /**
     * gets the minimum value from a field in a database table
     *
     * @param tableName
     * @param fieldName
     * @param criteria
     * @return
     */
    public static Object DbMin(Connection con, String tableName, String fieldName, String criteria) throws SQLException {
        Object d;
        String sql = null;
        if (criteria == null) {
            sql = "Select min(" + fieldName + ")  from " + tableName;
        } else {
            sql = "Select min(" + fieldName + ")  from " + tableName + " where " + criteria;
        }
        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);
        if (!rs.first()) //empty set
        {
            st.close();
            return null;
        } else {
            rs.first();
            d = rs.getObject(1);
        }

        st.close();
        return d;

    }

    /**
     * gets the minimum value from a sql statement
     *
     * @param con
     * @param sql
     * @return
     */
    public static Object dbminFromSql(Connection con, String sql) throws SQLException {
        Object d;

        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);
        if (!rs.first()) //empty set
        {
            st.close();
            return null;
        } else {
            rs.first();
            d = rs.getObject(1);
        }

        st.close();
        return d;

    }

    /**
     * finds a value in a table based on other values
     *
     * @param con
     * @param tableName
     * @param fieldName
     * @param criteria
     * @return
     */
    public static Object DbLookup(Connection con, String tableName, String fieldName, String criteria) throws SQLException {
        Object d = null;

        String sql = null;
        if (criteria == null) {
            sql = "Select " + fieldName + "  from " + tableName;
        } else {
            sql = "Select " + fieldName + "  from " + tableName + " where " + criteria;
        }
        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);


        if (!rs.first()) {

            d = null;
        } else {
            rs.first();

            d = rs.getObject(1);
        }
        st.close();
        return d;

    }

    /**
     * finds a value in a table based on other values
     *
     * @param con
     * @param sql
     * @return
     */
    public static Object dblookupFromSql(Connection con, String sql) throws SQLException {
        Object d = null;


        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);


        if (!rs.first()) {

            d = null;
        } else {
            rs.first();

            d = rs.getObject(1);
        }
        st.close();
        return d;

    }

    /**
     * gets the first value in a field in a table
     *
     * @param tableName
     * @param fieldName
     * @param criteria
     * @return
     */
    public static Object DbFirst(Connection con, String tableName, String fieldName, String criteria) throws SQLException {
        Object d = null;

        String sql = null;
        if (criteria == null) {
            sql = "Select " + fieldName + "  from " + tableName;
        } else {
            sql = "Select " + fieldName + "  from " + tableName + " where " + criteria;
        }

        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);


        if (!rs.first()) {

            d = null;
        } else {
            rs.first();

            d = rs.getObject(1);
        }
        st.close();
        return d;

    }

    /**
     * gets the first value in a field in a table
     *
     * @param con
     * @param sql
     * @return
     */
    public static Object dbfirstFromSql(Connection con, String sql) throws SQLException {
        Object d = null;



        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);


        if (!rs.first()) {

            d = null;
        } else {
            rs.first();

            d = rs.getObject(1);
        }
        st.close();
        return d;

    }

    /**
     * gets the last value in a field in a table
     *
     * @param tableName
     * @param fieldName
     * @param criteria
     * @return
     */
    public static Object DbLast(Connection con, String tableName, String fieldName, String criteria) throws SQLException {
        Object d = null;

        String sql = null;
        if (criteria == null) {
            sql = "Select " + fieldName + "  from " + tableName;
        } else {
            sql = "Select " + fieldName + "  from " + tableName + " where " + criteria;
        }
        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);


        rs.afterLast();
        if (!rs.last()) {
            d = null;
        } else {
            rs.beforeFirst();
            while (rs.next()) {
                d = rs.getObject(1);

            }



        }



        st.close();
        return d;

    }

    /**
     * gets the last value in a field in a table
     *
     * @param con
     * @param sql
     * @return
     */
    public static Object dblastFromSql(Connection con, String sql) throws SQLException {
        Object d = null;


        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);


        rs.afterLast();
        if (!rs.last()) {
            d = null;
        } else {
            rs.beforeFirst();
            while (rs.next()) {
                d = rs.getObject(1);

            }



        }



        st.close();
        return d;

    }
}
