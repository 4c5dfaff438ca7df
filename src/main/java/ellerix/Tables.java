/*
 * Loads SQL query results into Swing JTables and reads cells back by header name. Each loader
 * calls first() to see whether any row exists, rewinds with beforeFirst so
 * RecordManipulator.convertResultSetToTableMOdel reads from the first row, installs the converted
 * model, then sets preferred widths on columns found by label. With no rows, an empty
 * DefaultTableModel replaces the old model. The Connection overloads run the query themselves and
 * close its statement afterwards. filterTableByText reruns a base query with a prefix LIKE
 * condition on its second column.
 */
package ellerix;

import com.mysql.jdbc.Connection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Tables {
    /**
     * Returns the view index of the first column whose header text equals colomnName; if none
     * matches the result is 0, so an unknown name silently picks the first column.
     */
    public static int getColumnIndex(JTable table, String colomnName){
       int getcol = 0;
       int columnCount = table.getColumnCount();
       JTableHeader tableHeader = table.getTableHeader();
       TableColumnModel columnModel = tableHeader.getColumnModel();
       for (int i = 0; i < columnCount; i++) {
           TableColumn column = columnModel.getColumn(i);
           if(column.getHeaderValue().toString() == null? colomnName == null: column.getHeaderValue().toString().equals(colomnName)) {
               getcol = i;
               break;
           }
       }
       return getcol;
    }
    
    public static String getSelectedRowsCellValue(JTable table, String fieldName){
       // A row must be selected, since getSelectedRow returns -1 when none is, and the cell must
       // be non-null for toString.
       int columnIndex = getColumnIndex(table, fieldName);
       int selectedRow = table.getSelectedRow();
       String toString = table.getValueAt(selectedRow, columnIndex).toString();
       return toString;
    }
    
    /**
     * With no rows the table is emptied, as in the Connection overloads. The sql argument is not
     * used.
     */
    public static void setTableModel(ResultSet resultSet,JTable table, String sql, int[] columnWidth) throws SQLException{
        // first() reports whether any row exists; beforeFirst then rewinds so the conversion reads
        // that row too instead of starting at the second.
        if(resultSet.first()){
            resultSet.beforeFirst();
            int columnCount = resultSet.getMetaData().getColumnCount();
            String[] colNames = new String[columnCount];
            String[] colLables = new String[columnCount];

            for(int i=0;i<columnCount;i++){
                String columnName = resultSet.getMetaData().getColumnName(1+i);
                colNames[i] = columnName ;
                colLables[i] =  resultSet.getMetaData().getColumnLabel(1+i);
            }
            DefaultTableModel tableModel = RecordManipulator.convertResultSetToTableMOdel(resultSet);
            table.setModel(tableModel);

            for(int i=0;i<colNames.length;i++){
                // Columns are looked up by label, so the model's headers must equal the labels,
                // and columnWidth needs an entry for each result column.
                table.getColumn(colLables[i]).setPreferredWidth(columnWidth[i]);
            }
        }
        else{
            table.setModel(new DefaultTableModel());
        }
    }
    
    public static void setTableModel1(Connection con,JTable table, String sql) throws SQLException{
        ResultSet resultSet = con.createStatement().executeQuery(sql);
        if(resultSet.first()){
            resultSet.beforeFirst();
            DefaultTableModel tableModel = RecordManipulator.convertResultSetToTableMOdel(resultSet);
            table.setModel(tableModel);
        }
        else{
            table.setModel(new DefaultTableModel());
        }
        // Closing the statement also closes resultSet, so it comes only after the model has been
        // built from the rows.
        resultSet.getStatement().close();
    }
    
    public static void setTableModel(Connection con,JTable table, String sql, int multi) throws SQLException{
        ResultSet resultSet = con.createStatement().executeQuery(sql);
        if(resultSet.first()){
            resultSet.beforeFirst();
            int columnCount = resultSet.getMetaData().getColumnCount();
            String[] colNames = new String[columnCount];
            String[] colLables = new String[columnCount];
            int[] colSizes = new int[columnCount];

            for(int i=0;i<columnCount;i++){
                String columnName = resultSet.getMetaData().getColumnName(1+i);
                colNames[i] = columnName ;
                colLables[i] =  resultSet.getMetaData().getColumnLabel(1+i);
                int columnDisplaySize = resultSet.getMetaData().getColumnDisplaySize(1+i);
                colSizes[i] = columnDisplaySize;
            }
            DefaultTableModel tableModel = RecordManipulator.convertResultSetToTableMOdel(resultSet);
            table.setModel(tableModel);

            for(int i=0;i<colNames.length;i++){
                // The width is the larger of display size and label length, times multi: a display
                // size of 11, label "Name" and multi 7 give 77 pixels rather than 28; a tie takes
                // the label branch with the same value.
                if(colSizes[i]*multi>colLables[i].length()*multi){
                    table.getColumn(colLables[i]).setPreferredWidth(colSizes[i]*multi);
                }
                else{
                    table.getColumn(colLables[i]).setPreferredWidth(colLables[i].length()*multi);
                }
            }
        }
        else{
            table.setModel(new DefaultTableModel());
        }
        resultSet.getStatement().close();
    }
    
    /**
     * Works like the ResultSet overload, but runs sql itself and closes its statement;
     * columnWidth[i] is the preferred width of the i-th result column.
     */
    public static void setTableModel(Connection con,JTable table, String sql, int[] columnWidth) throws SQLException{
        ResultSet resultSet = con.createStatement().executeQuery(sql);
        if(resultSet.first()){
            resultSet.beforeFirst();
            int columnCount = resultSet.getMetaData().getColumnCount();
            String[] colNames = new String[columnCount];
            String[] colLables = new String[columnCount];

            for(int i=0;i<columnCount;i++){
                String columnName = resultSet.getMetaData().getColumnName(1+i);
                colNames[i] = columnName ;
                colLables[i] =  resultSet.getMetaData().getColumnLabel(1+i);
            }
            DefaultTableModel tableModel = RecordManipulator.convertResultSetToTableMOdel(resultSet);
            table.setModel(tableModel);

            for(int i=0;i<colNames.length;i++){
                table.getColumn(colLables[i]).setPreferredWidth(columnWidth[i]);
            }
        }
        else{
            table.setModel(new DefaultTableModel());
        }
        resultSet.getStatement().close();
    }
    
    public static void filterTableByText(Connection con, String searchText, String tableModelSql, JTable table) {
	// The base query is checked case-insensitively for " WHERE " with surrounding spaces; if it is
	// present the filter is joined with " and ", otherwise it starts a WHERE clause.
	boolean containsWHERE = tableModelSql.toUpperCase().contains(" WHERE ");
	String whereConnector = "";
	if(containsWHERE){
	    whereConnector = " and ";
	}
	else
	{
	    whereConnector = " WHERE ";
	}
	try {
	    // The base query runs once only to read the label of its second column, the one filtered
	    // on, so it needs at least two columns.
	    ResultSet rs = con.createStatement().executeQuery(tableModelSql);
	    String F_name = rs.getMetaData().getColumnLabel(2);
	    rs.getStatement().close();
	    // The label goes into the SQL text while the search text is bound as a parameter: "SELECT
	    // id, name FROM item" with search "ab" runs "SELECT id, name FROM item WHERE name LIKE ?"
	    // with "ab%", a prefix match.
	    String sql = tableModelSql + whereConnector + F_name + " LIKE ?";
	    PreparedStatement ps = con.prepareStatement(sql);
	    ps.setString(1, searchText + "%");
	    ResultSet rs2 = ps.executeQuery();
	    DefaultTableModel convertResultSetToTableMOdel = RecordManipulator.convertResultSetToTableMOdel(rs2);
	    table.setModel(convertResultSetToTableMOdel);
	    ps.close();
	} catch (SQLException ex) {
	    // Failures are shown in a dialog rather than thrown to the caller.
	    JOptionPane.showMessageDialog(null, ex);
	}
    }
}
