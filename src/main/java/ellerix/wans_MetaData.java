/*
 * Reads JDBC database metadata into arrays: catalog names (optionally filtered by prefix), table
 * names of the connection's catalog or of a named one, column names of a table or of a query, and
 * a row count for scrollable result sets. The existence checks fetch one of these name lists and
 * scan all of it for an exact, case-sensitive match. The listing methods close the metadata result
 * sets they open once they have read them. getColumnNames(ResultSet) leaves its argument open for
 * the caller.
 */
package ellerix;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Field;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class wans_MetaData {
    
    public static Object[] catelogNames(Connection con) throws SQLException{       
        ArrayList ar = new ArrayList();
        ResultSet rs = con.getMetaData().getCatalogs();

        while (rs.next()) {
            // TABLE_CAT is the name column of the getCatalogs result.
            String string = rs.getString("TABLE_CAT");
            ar.add(string);
        }
        rs.close();
        
        Object[] arLs = ar.toArray();
        
        return arLs;
    }
    
    public static Object[] catelogNames(Connection con,String startwith) throws SQLException{
        ArrayList ar = new ArrayList();
        ResultSet rs = con.getMetaData().getCatalogs();

        while (rs.next()) {
            String string = rs.getString("TABLE_CAT");
            
            // The prefix match is case-sensitive, and startwith must be non-null.
            if(string.startsWith(startwith)){
                ar.add(string);
            }
        }
        rs.close();
        return ar.toArray();
    }
    
    public static Object[] getTables(Connection con) throws SQLException{
             DatabaseMetaData metadata = con.getMetaData();
             ArrayList<Object> tableNames = new ArrayList<Object>();
             ResultSet resultSet;

             // Null filters list the tables of the connection's catalog, which the driver takes for a null one.
             resultSet = metadata.getTables(null, null, null, null);

             Object e;
             while (resultSet.next()) {
                 e = resultSet.getString("TABLE_NAME");
                 tableNames.add(e);
             }
             resultSet.close();
            
       return tableNames.toArray();
    }
    
    public static String[] getTableNames(Connection con) throws SQLException{
             DatabaseMetaData metadata = con.getMetaData();
             int counter = 0;
             ResultSet resultSet;

             resultSet = metadata.getTables(null, null, null, null);
             Object e;
             // The array is sized by a full pass over the rows, so the cursor must support first
             // and beforeFirst; an empty result gives an empty array.
             String[] s = new String[recordCount(resultSet)];
             // recordCount leaves the cursor after the last row
             resultSet.beforeFirst();
             while (resultSet.next()) {
                 e = resultSet.getString("TABLE_NAME");
                 s[counter] = e.toString();
                 counter++;
             }
             resultSet.close();
            
       return s;
    }
    
    public static Object[] getFieldNames(Connection con,String tableName) throws SQLException{
             DatabaseMetaData metadata = con.getMetaData();
             ArrayList<Object> fieldNames = new ArrayList<Object>();

             // tableName is a JDBC name pattern, so % and _ in it act as wildcards; rows come
             // ordered by table, then column position.
             ResultSet resultSet = metadata.getColumns(null, null, tableName, null);

             Object e;
             while (resultSet.next()) {
                 e = resultSet.getString("COLUMN_NAME");
                 fieldNames.add(e);
             }
             resultSet.close();
            
       return fieldNames.toArray();
    }
    
    /**
     * @param field a column field
     * @return Length of that column
     */
    public static long getFieldLength(Field field){
         return field.getLength();
    }

    /**
     * 
     * @param rs the result set to count
     * @return Total Record Count
     * @throws SQLException 
     */
    public static int recordCount(ResultSet rs) throws SQLException {
    int recordcount = 0;
    // An empty result returns 0 at once; otherwise the cursor rewinds and next() counts every row,
    // so 3 rows give 3 and the cursor ends after the last row.
    if(!rs.first())
        recordcount = 0;
    else
    {
        rs.beforeFirst();
        while(rs.next()) recordcount++;
    }
    return recordcount;
    }
    
    /**
     * Check whether a catelog name exists in database or not
     * @param con
     * @param catName
     * @return Boolean
     * @throws SQLException 
     */
    public static boolean isCatelogExists(Connection con,String catName) throws SQLException{
        // Each catalog name is compared with String.equals, so the match is exact and
        // case-sensitive, and the scan goes on after a hit.
        Object[] o = catelogNames(con);
        boolean b = false;
        for (int i = 0; i < o.length; i++) {
           if(catelogNames(con)[i].toString().equals(catName)){
               b = true;
           }           
        }
	return b;
    }
    
    /**
     * Check whether a table name exists in database or not
     * @param con
     * @param catName
     * @return Boolean
     * @throws SQLException 
     */
    public static boolean isTableExists(Connection con,String catName, String tableName) throws SQLException{
        // catName picks the catalog to scan; tableName is compared exactly with each name found.
        Object[] o = getCatalogTables(con, catName);
        boolean b = false;
        for (Object ob : o) {
           if(ob.toString()== null? tableName == null: ob.toString().equals(tableName)){
               b = true;
           }           
        }
        return b;
    }
    
    public static boolean isTableNameExists(Connection con,String catName, String tableName) throws SQLException{
        Object[] o = getCatalogTables(con, catName);
        boolean b = false;
        for (int i = 0; i < o.length; i++) {
           // Every table name in the catalog is printed to standard output during the scan.
           System.out.println(""+o[i]);
           // Object.equals on the String names, so a null element matches only a null tableName.
           if(o[i]== null? tableName == null: o[i].equals(tableName)){
               b = true;
           }           
        }
        return b;
    }

    // the names of the tables in the catalog catName
    private static Object[] getCatalogTables(Connection con, String catName) throws SQLException{
        ArrayList<Object> ar = new ArrayList<Object>();
        // Passing catName as the catalog limits the listing to that database; the null patterns
        // match every schema, table and table type.
        ResultSet resultSet = con.getMetaData().getTables(catName, null, null, null);
        while (resultSet.next()) {
            ar.add(resultSet.getString("TABLE_NAME"));
        }
        resultSet.close();
        return ar.toArray();
    }
    
    public static String[] getColumnNames(Connection con,String sql){
    String[] g = null;
    // RecordManipulator.getResultSet runs sql; the column names read from its metadata are names,
    // not aliases.
    ResultSet resultSet = RecordManipulator.getResultSet(con,sql);
    
    int columnCount = 0;
    try {
        // If reading metadata fails, the error is logged and columnCount stays 0, giving an empty
        // array; a failure on one column leaves that entry null.
        columnCount = resultSet.getMetaData().getColumnCount();
    } catch (SQLException ex) {
        Logger.getLogger(wans_MetaData.class.getName()).log(Level.SEVERE, null, ex);
    }
    g = new String[columnCount];
    for(int i=0;i<columnCount;i++){
        try {
            g[i] =resultSet.getMetaData().getColumnName(i+1);
        } catch (SQLException ex) {
            Logger.getLogger(wans_MetaData.class.getName()).log(Level.SEVERE, null, ex);
        }
      }
    try {
        // Closing the statement releases the query's result set once the names are copied.
        resultSet.getStatement().close();
    } catch (SQLException ex) {
        Logger.getLogger(wans_MetaData.class.getName()).log(Level.SEVERE, null, ex);
    }
     return g;
    }
    
    /**
     * Works like the query overload, but on an existing result set, and does not close it, so the
     * caller keeps ownership.
     */
    public static String[] getColumnNames(ResultSet resultSet){
    String[] g = null;
    
    int columnCount = 0;
    try {
        columnCount = resultSet.getMetaData().getColumnCount();
    } catch (SQLException ex) {
        Logger.getLogger(wans_MetaData.class.getName()).log(Level.SEVERE, null, ex);
    }
    g = new String[columnCount];
    for(int i=0;i<columnCount;i++){
        try {
            g[i] =resultSet.getMetaData().getColumnName(i+1);
        } catch (SQLException ex) {
            Logger.getLogger(wans_MetaData.class.getName()).log(Level.SEVERE, null, ex);
        }
      }
     return g;
    }
}
