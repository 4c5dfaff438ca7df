/*
 * Static helpers that run MySQL table copies, inserts, updates, deletes and lookups over JDBC, and
 * move query results into Swing combo boxes, lists and table models. Insert, update and delete SQL
 * is built by joining field names with "?" placeholders and trimming the trailing separator, then
 * binding values by position in a PreparedStatement. Most write methods first ask the user through
 * getConfirmation and do nothing unless Yes is chosen. The two insert methods record the outcome
 * in the shared static setIsRecordSaved flag. Most SQLExceptions are shown in a warning dialog or
 * logged rather than rethrown.
 */
package ellerix;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.PreparedStatement;
import com.mysql.jdbc.Statement;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.table.DefaultTableModel;

public class RecordManipulator  {

    /**
     * Shared by every caller; appendRecords and appendRecords1 set it to true after a confirmed
     * insert and to false when the user declines, and appendRecords1 also sets it to false when
     * its insert fails.
     */
    public static boolean setIsRecordSaved = false;
    /**
     * Holds only the most recent progress-update thread started by
     * appendRecordsToNewTableFromMultipleDatabases.
     */
    public static Thread progressThread;
    /**
     * Progress bar that the update thread writes to; it is set from the bar argument at the start
     * of each multi-database append.
     */
    static JProgressBar probar;
    /**
     * Number of schemas processed so far; the update thread reads it when it runs, so it shows
     * whatever value is stored at that moment.
     */
    static int barValue;

    public static void makeNewTableFromSelect(Connection connectionOfSelectStatement, String createTableInDatabse, String tableName, String selectSatement) throws SQLException {
        //Drop if table exist
        connectionOfSelectStatement.createStatement().execute("DROP TABLE IF EXISTS `" + createTableInDatabse + "`.`" + tableName + "`;");
//create table
        String sql = "CREATE TABLE `" + createTableInDatabse + "`.`" + tableName + "` " + selectSatement;
        // With a trailing select, e.g. "SELECT * FROM src", MySQL creates the table and fills it
        // with that select's rows in one statement.
        connectionOfSelectStatement.createStatement().execute(sql);
        // Closes the caller's connection, so it cannot be reused after this call, unlike in
        // makeEmptyTableFromSelect.
        connectionOfSelectStatement.close();
    }

    /**
     * Create new empty table when passing sql select statement
     *
     * @param connectionOfSelectStatement
     * @param createTableInDatabse
     * @param tableName
     * @param selectSatement
     * @throws SQLException
     */
    public static void makeEmptyTableFromSelect(Connection connectionOfSelectStatement, String createTableInDatabse, String tableName, String selectSatement) throws SQLException {
        //Drop if table exist
        connectionOfSelectStatement.createStatement().execute("DROP TABLE IF EXISTS `" + createTableInDatabse + "`.`" + tableName + "`;");
//create table
        String sql = "CREATE TABLE `" + createTableInDatabse + "`.`" + tableName + "` " + selectSatement;
        // The CREATE ... SELECT copies the rows along with the column layout, so the DELETE on the
        // next line is what leaves the new table empty.
        connectionOfSelectStatement.createStatement().execute(sql);
        // The connection stays open here, because the multi-database append keeps using it for its
        // first insert.
        connectionOfSelectStatement.createStatement().execute("DELETE  from `" + createTableInDatabse + "`.`" + tableName + "`;");
    }

    /**
     * Append records to one table from multiple records from multiple databases
     * in same database server, with ProgressBar !! !
     *
     * @param hostName
     * @param currentSchema
     * @param schemas
     * @param portnumber
     * @param tableName
     * @param sqlSelect
     * @param userName
     * @param password
     * @param bar
     * @throws java.sql.SQLException
     *
     */
    public static void appendRecordsToNewTableFromMultipleDatabases(String hostName, String currentSchema, String[] schemas, int portnumber, String tableName, String sqlSelect, String userName, String password, JProgressBar bar) throws SQLException {
        // Stored in a static field so the anonymous Runnable below can reach the bar.
        RecordManipulator.probar = bar;
        bar.setMinimum(0);
        // One step per schema, so for three schemas the bar runs from 0 to 3.
        bar.setMaximum(schemas.length);
        Connection[] connections = new Connection[schemas.length];
        for (int i = 0; i < schemas.length; i++) {
            barValue = i + 1;
            // A separate connection is opened with each schema name, and the same sqlSelect runs
            // on each one.
            connections[i] = new ConnectMySql(hostName, schemas[i], portnumber, userName, password).getConnection();
            try {
                // Only the first pass drops and recreates the target table, with its columns taken
                // from the select; later passes append rows to it.
                if (i == 0) {
                    makeEmptyTableFromSelect(connections[i], currentSchema, tableName, sqlSelect);
                }
                // Builds INSERT INTO `currentSchema`.`tableName` followed by the select, so each
                // schema's result rows are added to the one target table.
                connections[i].createStatement().execute("INSERT INTO   `" + currentSchema + "`.`" + tableName + "`" + sqlSelect);
            } finally {
                // Runs even when the create or insert throws, so every connection is closed before
                // the exception leaves the method.
                connections[i].close();
            }
            if (bar != null) {
                // The value is reset to 0 and then set to barValue on a new thread; for the second
                // of three schemas the bar ends at 2 of 3.
                bar.setValue(0);
                Runnable rn = new Runnable() {
                    @Override
                    public void run() {
                        probar.setValue(barValue);
                    }
                };
                progressThread = new Thread(rn);
                progressThread.start();
            }
        }



    }

    /**
     * append Records for given table
     *
     * @param con
     * @param tableName
     * @param values
     * @throws SQLException
     */
    public static void appendRecords(Connection con, String tableName, Object[] values) throws SQLException {
        // The select is used only to read the table's column count for the check below.
        Statement st1 = (Statement) con.createStatement();
        ResultSet rs = st1.executeQuery("select * from " + tableName);
        String valuesToAppend = "";
        int columnCount = rs.getMetaData().getColumnCount();
        if (columnCount != values.length) {
            // A count mismatch shows a warning and inserts nothing, and it leaves setIsRecordSaved
            // unchanged.
            JOptionPane.showMessageDialog(null, "values count is not the colomns count", "Error on appendRecords method", JOptionPane.WARNING_MESSAGE, null);
        } else {
            for (int i = 0; i < columnCount; i++) {
                // For three columns this builds "?,?,?,", and the substring below drops the final
                // comma to give "?,?,?".
                valuesToAppend += "?,";
            }

            valuesToAppend = valuesToAppend.substring(0, valuesToAppend.length() - 1).trim();
            // No column list is given, so values must be in the table's own column order.
            String sql = "INSERT INTO " + tableName + " VALUES(" + valuesToAppend + ")";
            PreparedStatement ps = (PreparedStatement) con.prepareStatement(sql);
            for (int i = 0; i < values.length; i++) {
                // Each value is bound to the same position, 1-based, as its placeholder.
                ps.setObject(i + 1, values[i]);
            }
            if (getConfirmation("Save", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                ps.execute();
                setIsRecordSaved = true;
            } else {
                setIsRecordSaved = false;
            }
            // Only the prepared statement is closed here; the connection stays open for the
            // caller.
            ps.close();
        }
        st1.close();
    }

    /**
     * append Records for given table , existence of key needs to be checked
     * elsewwhere
     *
     * @param con
     * @param tableName
     * @param values
     * @throws SQLException
     */
    public static void appendRecords1(Connection con, String tableName, Object[] values) throws SQLException {
        Statement st1 = (Statement) con.createStatement();
        // The result is not read, so the query only fails early if the table name is wrong.
        st1.executeQuery("select * from " + tableName);

        Map<Integer, Object> getValues = new HashMap<Integer, Object>();
        for (int i = 0; i < values.length; i++) {
            if (!"".equals(values[i])) {
                // The map holds every value under its array index, with empty strings kept as "".
                getValues.put(i, values[i]);
            } else {
                getValues.put(i, "");
            }
        }
        st1.close();
        String buildValues = null;
        String buildQuery = null;
        // Walks the indexes in order; e.g. values {"a","","c"} build "?,null,?," and the trim
        // below gives "?,null,?".
        for (int i = 0; i < getValues.size(); i++) {
//create value list with a placeholder per value or null if value is empty
            if (!"".equals(getValues.get(i).toString())) {
                if (buildValues == null) {
                    buildValues = "?,";
                } else {
                    buildValues += "?,";

                }

            } else {
                if (buildValues == null) {
                    // An empty value becomes a literal SQL NULL in the statement, so it gets no
                    // placeholder and no bound parameter.
                    buildValues = null + ",";
                } else {
                    buildValues = buildValues + null + ",";

                }
            }

        }
        //get substring for remove last comma !!        
        buildValues = buildValues.substring(0, buildValues.length() - 1);
        getValues.clear();
        if (getConfirmation("Save", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // The statement text is built only after the user agrees; declining saves nothing and
            // sets the flag to false.
            buildQuery = "INSERT INTO " + tableName + " VALUES(" + buildValues + ")";
            try {
                PreparedStatement st = (PreparedStatement) con.prepareStatement(buildQuery);
                // A separate counter is needed because empty values are skipped: for {"a","","c"},
                // "a" goes to parameter 1 and "c" to parameter 2.
                int parameterIndex = 1;
                for (int i = 0; i < values.length; i++) {
                    if (!"".equals(values[i].toString())) {
                        // Values are bound as strings, leaving MySQL to convert them to the column
                        // types.
                        st.setString(parameterIndex++, values[i].toString());
                    }
                }
                st.executeUpdate();
                setIsRecordSaved = true;
                st.close();
                // Closes the caller's connection after a successful insert; on failure the
                // connection is left open.
                con.close();

            } catch (SQLException ex) {
                // The error is shown rather than rethrown, so the caller learns of the failure
                // only through setIsRecordSaved being false.
                JOptionPane.showMessageDialog(null, ex, "Error on appendRecords method", JOptionPane.WARNING_MESSAGE, null);
                setIsRecordSaved = false;
            }
        } else {
            setIsRecordSaved = false;
        }

    }

    /**
     * Check newly added or edited record saved or not
     *
     * @return
     */
    public boolean isSetIsRecordSaved() {
        // An instance method reading the static flag, so every instance sees the same result.
        return setIsRecordSaved;
    }

    /**
     * get confirmation before edit or save or delete
     *
     * @param action
     * @param bottons
     * @return
     */
    public static int getConfirmation(String action, int bottons) {
        // Returns the JOptionPane option that was chosen; closing the dialog gives CLOSED_OPTION,
        // which every caller here treats as a refusal.
        int option = JOptionPane.showConfirmDialog(null, "Do you want to " + action + " the record ?", action, bottons, JOptionPane.QUESTION_MESSAGE);
        return option;

    }

    /**
     * update records when passing three set of params
     *
     * @param con
     * @param tableName
     * @param fields
     * @param values
     * @param criteriaFields
     * @param criteriaValues
     * @throws SQLException
     */
    public static void updateRecords1(Connection con, String tableName, Object[] fields, Object[] values, Object[] criteriaFields, Object[] criteriaValues) throws SQLException {
//to update record with prepared statemetnt
        if (getConfirmation("Edit", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
//get fields and values as String 
//fields as 'field1 = ?,field2 = ?,'
            String setvalues = "";
            // The field names come from the caller, e.g. {name, age} gives "name = ?,age = ?,"
            // before the final comma is removed.
            for (int i = 0; i < fields.length; i++) {
                setvalues += fields[i].toString() + " = ?,";
            }
            //fields as 'field1 = ?,field2 = ?' by removing last comma with get sub string and trim() 
            setvalues = setvalues.substring(0, setvalues.length() - 1).trim();
            //get where clause
            String whereclause = "";
            for (int i = 0; i < criteriaFields.length; i++) {
                // Criteria are joined with AND; "id = ? and " minus its last five characters, "
                // and", gives "id = ?" after the trim.
                whereclause += criteriaFields[i].toString() + " = ? and ";
            }
            //criteria as 'field1 = ? and field2 = ?' by removing last ' and ' with get sub string and trim() 
            whereclause = whereclause.substring(0, whereclause.length() - 5).trim();
            // For example: UPDATE t SET name = ?,age = ? where id = ?.
            String query = "UPDATE " + tableName + " SET " + setvalues + " where " + whereclause;
            PreparedStatement ps = (PreparedStatement) con.prepareStatement(query);
            for (int i = 0; i < values.length; i++) {
                // Values take parameters 1 to values.length, in the same order as fields, so
                // values must line up with fields one to one.
                ps.setObject(i + 1, values[i]);
            }
            for (int i = 0; i < criteriaFields.length; i++) {
                // Criteria values are bound after the set values; with two fields and one
                // criterion, the criterion goes to parameter 3.
                ps.setObject(values.length + i + 1, criteriaValues[i]);
            }
            ps.execute();
            ps.close();

        }

    }

    /**
     * To update table records
     *
     * @param con
     * @param tableName
     * @param values
     * @param criteriaFields
     * @param criteriaValues
     * @throws SQLException
     */
    public static void updateRecords(Connection con, String tableName, Object[] values, Object[] criteriaFields, Object[] criteriaValues) throws SQLException {

        try {
//add confermation for saving records
            if (getConfirmation("Edit", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
//get Connection's recorset
                Statement st1 = (Statement) con.createStatement();
                // This query exists only to get the table's column names, which are matched by
                // position against values.
                ResultSet rs = st1.executeQuery("select * from " + tableName);
//get colomn count and names

                ResultSetMetaData metaData = rs.getMetaData();
                int columnCount = metaData.getColumnCount();
                Object[] fileds = new Object[columnCount];
//get column names
                for (int i = 0; i < columnCount; i++) {
                    // JDBC metadata is 1-based, so the array index is i while the metadata column
                    // is i + 1.
                    fileds[i] = metaData.getColumnName(i + 1);
                }
                st1.setEscapeProcessing(true);
                st1.close();

                String buildQuery = null;
                // Values must be in table column order. For columns id, name, city and values
                // {"5","","x"}, this builds "id= ?,name= null ,city= ?,".
                for (int i = 0; i < values.length; i++) {
//create keyvalue pairs like 'id= ?,' or null values if value is empty
                    if (!"".equals(values[i].toString())) {
                        if (buildQuery == null) {
                            buildQuery = fileds[i] + "= ?,";
                        } else {
                            buildQuery += fileds[i] + "= ?,";

                        }

                    } else {
                        if (buildQuery == null) {
                            // An empty value sets its column to SQL NULL directly in the text, so
                            // it gets no placeholder.
                            buildQuery = fileds[i] + "= " + null + " ,";
                        } else {
                            buildQuery = buildQuery + fileds[i] + "= " + null + " ,";

                        }
                    }

                }
                //get substring for remove last comma !!        
                buildQuery = buildQuery.substring(0, buildQuery.length() - 1);
                //update table sql query staring
                buildQuery = "UPDATE " + tableName + " SET " + buildQuery;
//build the where class for changing record for updating
                String buildCriteria = null;

                // Criteria are counted from criteriaValues, so criteriaFields must have at least
                // as many entries.
                for (int i = 0; i < criteriaValues.length; i++) {
                    if (buildCriteria == null) {
                        buildCriteria = criteriaFields[i] + "= ? and ";
                    } else {
                        buildCriteria += criteriaFields[i] + "= ? and ";
                    }

                }
                // Removes the trailing " and " and leaves a trailing space, e.g. "id= ? and "
                // becomes "id= ?".
                buildCriteria = buildCriteria.substring(0, buildCriteria.length() - 5);
//make it one query by adding two Strings buildQuery and where clause
                buildQuery += " where " + buildCriteria;
                try {
                    PreparedStatement st = (PreparedStatement) con.prepareStatement(buildQuery);
                    // Non-empty values fill parameters first, then the criteria continue from the
                    // same counter; in the example above "5" and "x" take 1 and 2, and the id
                    // criterion takes 3.
                    int parameterIndex = 1;
                    for (int i = 0; i < values.length; i++) {
                        if (!"".equals(values[i].toString())) {
                            st.setString(parameterIndex++, values[i].toString());
                        }
                    }
                    for (int i = 0; i < criteriaValues.length; i++) {
                        st.setString(parameterIndex++, String.valueOf(criteriaValues[i]));
                    }
                    st.execute();
                    st.close();
                    // Closes the caller's connection after a successful update.
                    con.close();

                } catch (SQLException ex) {
                    // This inner catch shows SQL failures from the update itself; the outer catch
                    // below shows any other exception, including ones from reading the column
                    // names.
                    JOptionPane.showMessageDialog(null, ex, "Error on updateRecords method", JOptionPane.WARNING_MESSAGE, null);
                }

            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e, "Error on updateRecords method", JOptionPane.WARNING_MESSAGE, null);

        }

    }

    /**
     * To delete table record
     *
     * @param con
     * @param tableName
     * @param criteriaFields
     * @param criteriaValues
     * @throws SQLException
     */
    public static void deleteRecords(Connection con, String tableName, Object[] criteriaFields, Object[] criteriaValues) throws SQLException {

        if (getConfirmation("Delete", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

            Statement st1 = (Statement) con.createStatement();
            // The result is not read, so this only fails early if the table name is wrong.
            st1.executeQuery("select * from " + tableName);
            st1.close();
            String buildQuery = "DELETE  from " + tableName;
            String buildCriteria = null;

            for (int i = 0; i < criteriaValues.length; i++) {
                if (buildCriteria == null) {
                    // Each criterion becomes "field= ?" joined with AND, so only rows matching all
                    // the criteria are deleted.
                    buildCriteria = criteriaFields[i] + "= ? and ";
                } else {
                    buildCriteria += criteriaFields[i] + "= ? and ";
                }

            }
            buildCriteria = buildCriteria.substring(0, buildCriteria.length() - 5);
            buildQuery += " where " + buildCriteria;
            try {
                PreparedStatement st = (PreparedStatement) con.prepareStatement(buildQuery);
                for (int i = 0; i < criteriaValues.length; i++) {
                    // Criteria are bound as strings in order, starting at parameter 1.
                    st.setString(i + 1, String.valueOf(criteriaValues[i]));
                }
                st.executeUpdate();
                // Unlike updateRecords, this leaves the connection open.
                st.close();

            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, ex, "Error on deleteRecords method", JOptionPane.WARNING_MESSAGE, null);
            }
        }

    }

    /**
     * gets resultset when passing connection and sql
     *
     * @param con
     * @param sql
     * @return
     */
    public static ResultSet getResultSet(Connection con, String sql) {
        ResultSet rs = null;
        try {
            // A scrollable, updatable statement, so callers can move the cursor with first,
            // absolute and beforeFirst as other methods here do.
            java.sql.Statement st = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            rs = st.executeQuery(sql);
            // The statement is not closed, because the returned result set depends on it.
            return rs;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, "Error on resultset", JOptionPane.WARNING_MESSAGE, null);
            // On failure a dialog is shown and the caller gets null.
            return null;
        }
    }

    /**
     * Get number of records, or 0 if the ResultSet is empty
     *
     * @param rs
     * @return
     * @throws SQLException
     */
    public static int getRecordCount(ResultSet rs) throws SQLException {
        int i = 0;
        // isBeforeFirst is false when the result set has no rows, which gives the early 0.
        if (!rs.isBeforeFirst()) {
            return 0;
        } else {
            // Counting consumes the cursor and leaves it after the last row, so callers must call
            // beforeFirst before reading rows again.
            while (rs.next()) {
                i += 1;
            }
            return i;
        }
    }

    /**
     * get record count
     *
     * @param con
     * @param sql
     * @return
     * @throws SQLException
     */
    public static int getRecordCount(Connection con, String sql) throws SQLException {
        ResultSet rs = con.createStatement().executeQuery(sql);
        int recordcount = 0;
        // first() returning false means no rows; otherwise beforeFirst moves back so that the loop
        // counts the first row too.
        if (!rs.first()) {
            recordcount = 0;
        } else {
            rs.beforeFirst();
            while (rs.next()) {
                recordcount += 1;
            }
        }
        // Closes the statement that produced the result set, which also closes the result set.
        rs.getStatement().close();
        return recordcount;


    }

    /**
     * get Record count from DataBase table with given field input name
     *
     * @param con
     * @param tableName
     * @param fieldName
     * @return
     * @throws SQLException
     */
    public static boolean isDuplicateRecordsFound(Connection con, String tableName, String fieldName) throws SQLException {
        String sql = "Select " + fieldName + " from " + tableName;
        ResultSet rs = con.createStatement().executeQuery(sql);
        boolean res = false;
        // The count moves the cursor to the end, so beforeFirst on the next branch is needed
        // before the rows are walked.
        if (getRecordCount(rs) == 0) {
            res = false;
        } else {
            rs.beforeFirst();
            while (rs.next()) {
                // Each value is put into a condition such as name= 'Bob'; res becomes true once
                // any value's DbCount result is above 1, and the loop still visits every row.
                int DbCount = DBFunctions.DbCount(con, tableName, fieldName, fieldName + "= '" + rs.getObject(1).toString() + "'");
                if (DbCount > 1) {
                    res = true;
                }

            }
        }
        rs.getStatement().close();
        return res;
    }

    /**
     * Returns dulpicate records found or not
     *
     * @param con
     * @param tableName
     * @param fieldNames
     * @return
     * @throws SQLException
     */
    public static boolean isDuplicateRecordsFound(Connection con, String tableName, String[] fieldNames) throws SQLException {

        String wh = "", fld = "";
        ResultSet rs = null;
        for (int i = 0; i < fieldNames.length; i++) {
            // For fields {a, b} this builds "a,b," and the substring drops the final comma.
            fld += fieldNames[i] + ",";
        }
        fld = fld.substring(0, fld.length() - 1).trim();
        String sql = "Select " + fld + " from " + tableName;
        rs = con.createStatement().executeQuery(sql);
        boolean res = false;
        if (getRecordCount(rs) == 0) {
            res = false;
        } else {

            rs.beforeFirst();
            while (rs.next()) {
                wh = "";
                for (int i = 0; i < fieldNames.length; i++) {
                    // For a row (1, x) this gives "a = '1' and b = 'x' and "; removing the last
                    // four characters and trimming leaves "a = '1' and b = 'x'".
                    wh += fieldNames[i] + " = '" + rs.getObject(i + 1) + "' and ";
                }
                wh = wh.substring(0, wh.length() - 4).trim();
                // res turns true if any row's combined condition gives a DbCount result above 1.
                int DbCount = DBFunctions.DbCount(con, tableName, fieldNames[0], wh);
                if (DbCount > 1) {
                    res = true;
                }

            }
        }
        // Closes the statement and, with it, the result set.
        rs.getStatement().close();
        return res;
    }

    /**
     * get Colomn names when passing ResultSet
     *
     * @param rs
     * @return Object[] colomnNames
     * @throws SQLException
     *
     */
    public Object[] getColomnNames(ResultSet rs) throws SQLException {
        Object[] ob = null;
        com.mysql.jdbc.ResultSetMetaData metaData = null;
        try {
            metaData = (com.mysql.jdbc.ResultSetMetaData) rs.getMetaData();
            int columnCount = metaData.getColumnCount();
            ob = new Object[columnCount];
            for (int i = 0; i < columnCount; i++) {
                // Column labels are used, so aliases from the select appear in place of the
                // underlying column names.
                ob[i] = metaData.getColumnLabel(i + 1);
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, "Error on getColomnNames method", JOptionPane.WARNING_MESSAGE, null);
        }
        // Returns null if the metadata could not be read.
        return ob;
    }

    /**
     * to get selected row data from ResultSet
     *
     * @param rs
     * @param row
     * @return Object array of rowData
     */
    public static Object[] getRowData(ResultSet rs, int row) {
        Object[] ob = null;
        try {
            // Row 0 gives null; rows are otherwise 1-based positions passed to absolute, so the
            // result set must be scrollable.
            if (row == 0) {
                ob = null;
            } else {
                com.mysql.jdbc.ResultSetMetaData metaData = (com.mysql.jdbc.ResultSetMetaData) rs.getMetaData();
                int columnCount = metaData.getColumnCount();
                rs.absolute(row);
                ob = new Object[columnCount];

                for (int i = 0; i < columnCount; i++) {
                    int columnType = metaData.getColumnType(i + 1);
                    if (columnType == Types.DATE) {
                        // DATE columns are read with getDate, so a NULL date stays null instead of
                        // becoming "".
                        ob[i] = rs.getDate(i + 1);
                    } else {
                        if (rs.getObject(i + 1) == null) {
                            // A NULL in any column that is not a DATE becomes "", which the
                            // callers' empty checks treat as no value.
                            ob[i] = "";
                        } else {
                            ob[i] = rs.getObject(i + 1);
                        }

                    }

                }
            }




        } catch (SQLException ex) {
            // On error the dialog is shown and the method still returns ob, which may be null or
            // partly filled.
            JOptionPane.showMessageDialog(null, ex, null, JOptionPane.WARNING_MESSAGE, null);
        }
        return ob;
    }

    /**
     * get Colomn data array when passing ResultSet
     *
     * @param rs
     * @param colomn
     * @return Object[]
     * @throws java.sql.SQLException
     *
     */
    public static Object[] getColomnData(ResultSet rs, int colomn) throws SQLException {
        ArrayList ar = new ArrayList();
        if (rs != null) {
            // first() both tests for an empty set and needs a scrollable cursor; an empty set
            // returns null rather than an empty array.
            if (!rs.first()) {
                return null;
            } else {
                rs.beforeFirst();
                while (rs.next()) {
                    // colomn is a 1-based JDBC column index.
                    ar.add(rs.getObject(colomn));
                }
                return ar.toArray();
            }


        } else {
            return null;
        }

    }

    /**
     * To get column values of entire resultset as Strings separated by provided
     * seperator
     *
     * @param rs
     * @param colomn
     * @param seperator
     * @return
     */
    public static String getColomnDataAsString(ResultSet rs, int colomn, String seperator) {
        String s = "";
        try {
            if (rs != null) {
                Object[] colomnData = getColomnData(rs, colomn);
                if (colomnData != null) {
                    for (int i = 0; i < colomnData.length; i++) {
                        s += colomnData[i] + seperator;
                    }
                    // Removes the final separator and then trims; for values a, b and separator ",
                    // " the result is "a, b".
                    s = s.substring(0, s.length() - seperator.length()).trim();
                } else {
                    // An empty result set gives "".
                    return s;
                }



            } else {
                s = "";
            }
        } catch (SQLException ex) {
            // Errors are only logged, and whatever s holds at that point is returned.
            Logger.getLogger(RecordManipulator.class.getName()).log(Level.SEVERE, null, ex);
        }
        return s;

    }

    /**
     * Turns auto-commit off on the connection and leaves it off after returning, so later changes
     * made through this connection are not saved until commit is called.
     */
    public static PreparedStatement getPreparedStatement(Connection con, String strsql) {
        try {
            con.setAutoCommit(false);
        } catch (SQLException ex) {
        }
        Statement st = null;
        PreparedStatement prs = null;

        try {
            con.setAutoCommit(false);
            st = (Statement) con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            prs = (PreparedStatement) con.prepareStatement(strsql);
            // Commits right after preparing, before the returned statement has run anything.
            con.commit();
            st.close();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, "Error on getPreparedStatement method", JOptionPane.WARNING_MESSAGE, null);
        }
        // Returns null if preparing failed, after the warning dialog.
        return prs;
    }

    public void saveRecord(Connection con, String query, Object[] values) {
        String exe = null;
        try {
            Statement st = (Statement) con.createStatement();
            // The query decides the target table and columns; values must give one entry per
            // selected column.
            ResultSet rs = st.executeQuery(query);
//check number of values paised not meet colomn counts 
            if (rs.getMetaData().getColumnCount() != values.length) {
                JOptionPane.showMessageDialog(null, "Number of values not talied with number of query fields", null, JOptionPane.WARNING_MESSAGE, null);
            } else {
                String fields = "";
                for (int i = 0; i < values.length; i++) {
                    // Column names and placeholders are built together, e.g. two columns give
                    // "id,name," and "?,?,", each then trimmed of its final comma.
                    fields += rs.getMetaData().getColumnName(i + 1) + ",";
                    if (i == 0) {
                        exe = "?,";
                    } else {
                        exe += "?,";
                    }
                }
                exe = exe.substring(0, exe.length() - 1);
                exe = exe.trim();
                // The target is the catalog and table of the first selected column, so the query
                // should select from a single table.
                PreparedStatement ps = (PreparedStatement) con.prepareStatement("INSERT INTO " + rs.getMetaData().getCatalogName(1) + "." + rs.getMetaData().getTableName(1)
                        + " (" + fields.substring(0, fields.length() - 1) + ") VALUES(" + exe + ")");
                for (int i = 0; i < values.length; i++) {
                    // Values are bound in the same order as the selected columns.
                    ps.setObject(i + 1, values[i]);
                }
                ps.execute();
                ps.close();
            }
            st.close();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, null, JOptionPane.WARNING_MESSAGE, null);
        }

    }

    /**
     * Filling combo box according to sql Query
     *
     * @param sql
     * @param combo
     * @param con
     * @throws SQLException
     */
    public static void FilloutCombo(Connection con, String sql, JComboBox combo) throws SQLException {
        try {
            Statement st = (Statement) con.createStatement();
            ResultSet rs = st.executeQuery(sql);
            // Existing items are cleared before refilling, so repeated calls don't pile up
            // entries.
            combo.removeAllItems();
            // An empty result still leaves one placeholder item, "No Items", which callers may
            // need to skip.
            if (!rs.isBeforeFirst()) {
                combo.addItem("No Items");

            } else {
                while (rs.next()) {
                    // Only the first column of the query is used.
                    Object ob = rs.getObject(1);
                    combo.addItem(ob);
                }
            }
            st.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e, "FilloutCombo", JOptionPane.WARNING_MESSAGE, null);
        }
    }

    /**
     * Get Items As String Array
     *
     * @param con
     * @param sql
     * @return
     */
    public static String[] itemsToCombo(Connection con, String sql) {
        String[] s = null;
        try {
            Statement st = (Statement) con.createStatement();
            ResultSet rs = st.executeQuery(sql);
            // The array is sized from the count that call returns.
            s = new String[wans_MetaData.recordCount(rs)];
            // Puts the cursor before the first row again, so the isBeforeFirst check below tells
            // an empty result from a non-empty one.
            rs.beforeFirst();
            int counter = 0;
            if (!rs.isBeforeFirst()) {
                // An empty result gives the one-element array {"No Items"} instead of an empty
                // array.
                s = new String[]{"No Items"};
            } else {
                while (rs.next()) {
                    Object ob = rs.getObject(1);
                    s[counter] = ob.toString();
                    counter += 1;
                }
            }
            st.close();

        } catch (SQLException ex) {
            Logger.getLogger(RecordManipulator.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Returns null if the query failed, after logging the error.
        return s;
    }

    public static DefaultTableModel convertResultSetToTableMOdel_withsrno(ResultSet rs, String cloName) {
        try {
            DefaultTableModel d = new DefaultTableModel();
            com.mysql.jdbc.ResultSetMetaData resmeta = (com.mysql.jdbc.ResultSetMetaData) rs.getMetaData();
            int col = resmeta.getColumnCount();
            // One extra slot is added at index 0 for the row-number column named by cloName.
            Object rowData[] = new Object[col + 1];
            Object colData[] = new Object[col + 1];
            colData[0] = cloName;
            for (int i = 0; i < col; i++) {
                colData[i + 1] = resmeta.getColumnLabel(i + 1);
            }
            // Header is cloName followed by the result set's column labels.
            d.setColumnIdentifiers(colData);
            while (rs.next()) {
                // getRow gives the 1-based cursor position, so the first column numbers the rows
                // 1, 2, 3 and so on.
                rowData[0] = rs.getRow();
                for (int j = 0; j < col; j++) {
                    rowData[j + 1] = rs.getString(j + 1);
                }
                // addRow copies the array into a new row, so the same rowData array can be
                // refilled for each row.
                d.addRow(rowData);
            }
            return d;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error" + e.getMessage());
            // On any error a message is shown and null is returned, so callers must check for
            // null.
            return null;
        }
    }

    public static DefaultTableModel convertResultSetToTableMOdel(ResultSet rs) {
        try {
            DefaultTableModel d = new DefaultTableModel();
            com.mysql.jdbc.ResultSetMetaData resmeta = (com.mysql.jdbc.ResultSetMetaData) rs.getMetaData();
            int col = resmeta.getColumnCount();
            Object rowData[] = new Object[col];
            Object colData[] = new Object[col];
            for (int i = 0; i < col; i++) {
                colData[i] = resmeta.getColumnLabel(i + 1);
            }
            d.setColumnIdentifiers(colData);
            while (rs.next()) {
                rowData[0] = rs.getRow();
                for (int j = 0; j < col; j++) {
                    // Every cell is read with getString, so the model holds text whatever the
                    // column's SQL type.
                    rowData[j] = rs.getString(j + 1);

                }
                // The model copies rowData on each addRow, so reusing the array does not alter
                // earlier rows.
                d.addRow(rowData);
            }
            return d;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns a ResultSet of the table model's rows, in order, under the
     * model's column names
     *
     * @param model
     * @return
     */
    public static ResultSet convertTableModelToResultset(DefaultTableModel model) {
        int columnCount = model.getColumnCount();
        try {
            RowSetMetaDataImpl metaData = new RowSetMetaDataImpl();
            // Every column is named after the model's column name and typed JAVA_OBJECT, so cell
            // values keep their Java types.
            metaData.setColumnCount(columnCount);
            for (int i = 0; i < columnCount; i++) {
                metaData.setColumnName(i + 1, model.getColumnName(i));
                metaData.setColumnLabel(i + 1, model.getColumnName(i));
                metaData.setColumnType(i + 1, Types.JAVA_OBJECT);
            }
            CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
            crs.setMetaData(metaData);
            for (int row = 0; row < model.getRowCount(); row++) {
                // Moves past the last row before inserting, so the rows keep the model's order.
                crs.afterLast();
                crs.moveToInsertRow();
                for (int i = 0; i < columnCount; i++) {
                    crs.updateObject(i + 1, model.getValueAt(row, i));
                }
                crs.insertRow();
                // Returns from the insert row to the cursor position so that the next row can be
                // inserted.
                crs.moveToCurrentRow();
            }
            // Leaves the cursor before the first row, so callers can read every row with next().
            crs.beforeFirst();
            return crs;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, "Error on convertTableModelToResultset method", JOptionPane.WARNING_MESSAGE, null);
            return null;
        }
    }

    /**
     * FillCombo method feets items to JComboBox if passing tablename and field
     * name without SQL Query
     *
     * @param tablename
     * @param fieldname
     * @param combo
     */
    public static void FillCombo(Connection con, String tablename, String fieldname, JComboBox combo) {
        Statement st = null;
        try {
            st = (Statement) con.createStatement();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, null, JOptionPane.WARNING_MESSAGE, null);
            return;
        }
        // Gives each distinct value once, in sorted order; fieldname is used both to select and to
        // order.
        String sql = "select distinct " + fieldname + " from " + tablename + " Order by " + fieldname;
        try {
            ResultSet rs = st.executeQuery(sql);
            combo.removeAllItems();
            while (rs.next()) {
                // Read by column name, so fieldname must match the result column's name.
                String s = rs.getString(fieldname);
                combo.addItem(s);
            }
            rs.close();
            st.close();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, null, JOptionPane.WARNING_MESSAGE, null);
        }
    }

    /**
     * Items are appended without clearing the combo box first.
     */
    public static void FillCombo(Object[] items, JComboBox combo) {
        for (Object o : items) {
            combo.addItem(o);
        }
    }

    public static void fillListData(Connection con, String sql, JList list) {
        Statement st = null;
        ArrayList<String> listdata = new ArrayList<String>();
        try {
            // If the statement can't be created, the error is shown and the list is left
            // unchanged.
            st = (Statement) con.createStatement();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, null, JOptionPane.WARNING_MESSAGE, null);
            return;
        }

        try {
            ResultSet rs = st.executeQuery(sql);
            list.removeAll();
            while (rs.next()) {
                String s = rs.getString(1);
                listdata.add(s);
            }
            rs.close();
            st.close();
            // setListData replaces the items the list shows with the first column of each row, in
            // query order.
            list.setListData(listdata.toArray());

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, null, JOptionPane.WARNING_MESSAGE, null);
        }

    }

    public static void fillListData(Connection con, String tableName, String fieldName, JList list) {
        Statement st = null;
        ArrayList<String> listdata = new ArrayList<String>();
        try {
            st = (Statement) con.createStatement();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, null, JOptionPane.WARNING_MESSAGE, null);
            return;
        }
        // Same distinct, sorted select as FillCombo, so each value appears once.
        String sql = "select distinct " + fieldName + " from " + tableName + " Order by " + fieldName;
        try {
            ResultSet rs = st.executeQuery(sql);
            list.removeAll();
            while (rs.next()) {
                String s = rs.getString(fieldName);
                listdata.add(s);
            }
            rs.close();
            st.close();
            list.setListData(listdata.toArray());

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, null, JOptionPane.WARNING_MESSAGE, null);

        }
    }

    /**
     * Reads the first column of each row from the current cursor position onward, and closes the
     * caller's result set when done.
     */
    public static void fillListData(Connection con, ResultSet rs, JList list) {
        ArrayList<String> listdata = new ArrayList<String>();

        try {

            list.removeAll();
            while (rs.next()) {
                String s = rs.getString(1);
                listdata.add(s);
            }
            rs.close();
            // Replaces the list's items with the collected strings.
            list.setListData(listdata.toArray());

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex, null, JOptionPane.WARNING_MESSAGE, null);
        }
    }
}
