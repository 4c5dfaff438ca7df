/*
 * Creates a scratch database and a three-row sales table, sums the amount column and prints the
 * total as a number and in words. It then queries the rows into a category dataset and saves a
 * vertical bar chart as a PNG file, printing its absolute path. Every step uses the one
 * connection, which is closed at the end.
 */
import com.mysql.jdbc.Connection;

import ellerix.Charts;
import ellerix.ConnectMySql;
import ellerix.DBFunctions;
import ellerix.ReadNumber;

import java.io.File;
import java.sql.ResultSet;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Sums a small table of sales, reads the total in words and draws it as a
 * bar chart, on the local server with the user the tests use.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // The schema is empty, so the connection opens on the server with no default database; the
        // next two lines make one and switch to it.
        Connection con = new ConnectMySql("localhost", "", 3306, "ellerix", "ellerix").getConnection();
        con.createStatement().execute("CREATE DATABASE IF NOT EXISTS ellerix_example");
        con.setCatalog("ellerix_example");
        // Dropping the table first lets the example run again without a table-exists error or
        // doubled rows.
        con.createStatement().execute("DROP TABLE IF EXISTS sales");
        con.createStatement().execute("CREATE TABLE sales (fruit VARCHAR(20), amount DECIMAL(10,2))");
        con.createStatement().execute("INSERT INTO sales VALUES ('apple', 120.50), ('banana', 80.25), ('cherry', 45.00)");

        // With no condition the sum covers every row: 120.50 + 80.25 + 45.00 = 245.75.
        double total = DBFunctions.DbSum(con, "sales", "amount", null);
        System.out.println("total: " + total);
        System.out.println("in words: " + new ReadNumber().ReadNumber(total));

        ResultSet rs = con.createStatement().executeQuery("SELECT fruit, amount FROM sales");
        DefaultCategoryDataset dataset = Charts.getDefaultCategoryDataset(rs, new String[]{"amount"}, new String[]{"fruit"}, new String[]{"amount"});
        JFreeChart chart = Charts.getBarChart(dataset, "Sales", "fruit", "amount", PlotOrientation.VERTICAL);
        Charts.saveBarChart("target/sales", Charts.FILETYPE_PNG, chart, 640, 480);
        System.out.println("chart: " + new File("target/sales.png").getAbsolutePath());
        con.close();
    }
}
