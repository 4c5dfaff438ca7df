/*
 * Turns JDBC result set rows into a JFreeChart category dataset, builds a bar chart from such a
 * dataset, supplies a legend made only of given labels, and writes a chart to a JPEG or PNG file.
 * The usual path is getDefaultCategoryDataset, then getBarChart, then saveBarChart with one of the
 * FILETYPE constants. The three name arrays passed to the dataset builder are read in parallel by
 * index.
 */
package ellerix;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.LegendItemSource;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 *
 * @summary this class contains methods for creating graphs etc
 */
public class Charts {

    /*
     *method that creates a default category dataset from a resultset, or null
     *when the resultset cannot be read
     */
    public static DefaultCategoryDataset getDefaultCategoryDataset(ResultSet rs, String categoryAxisLabelField[], String[] categoryFieldNames, String[] valueFieldNames) {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();


        try {
            double value = 0;//where we collect the value from the resultset

            String categoryValue = "";
            Object runningValue = null;
            Object columnValue = null;
            // Rewinding needs a scrollable result set; a forward-only one throws SQLException
            // here, which makes the method log it and return null.
            rs.beforeFirst();
            while (rs.next()) {
                // The length of categoryFieldNames sets the count, so the value-name and label
                // arrays must be at least as long.
                for (int i = 0; i < categoryFieldNames.length; i++) { //step through the category label and value names
                    value = 0;
                    categoryValue = "";
                    columnValue = rs.getObject(categoryFieldNames[i]);
                    runningValue = rs.getObject(valueFieldNames[i]);
                    // A null value counts as 0; text that is not a number makes parseDouble throw
                    // NumberFormatException, which is not caught.
                    if (runningValue != null) {
                        value = Double.parseDouble(runningValue.toString());
                    }
                    if (columnValue != null) {
                        categoryValue = columnValue.toString();
                    }
                    // The label is the series and the column text is the category, so a repeated
                    // pair keeps only the later row: two rows of "Jan" under "Sales" leave the
                    // second value.
                    dataset.setValue(value, categoryAxisLabelField[i], categoryValue);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(Charts.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

        return dataset;
    }

    /**
     * static constants for types defined
     */
    public static final int FILETYPE_JPEG = 1; //saving the chart as a jpeg
    public static final int FILETYPE_PNG = 2; //saving the chart as a png

    public static JFreeChart getBarChart(DefaultCategoryDataset dataset, String title, String categoryAxisLabel, String valueAxisLabel, PlotOrientation orientation) {
        // The three trailing flags turn on the legend, tooltips and URLs.
        JFreeChart chart = ChartFactory.createBarChart(title, categoryAxisLabel, valueAxisLabel, dataset, orientation, true, true, true);
        return chart;
    }

    public static LegendItemSource Legenditemsource(final String lable[]) {
        LegendItemSource ls = new LegendItemSource() {
            public LegendItemCollection getLegendItems() {
                LegendItemCollection legendItemCollection = new LegendItemCollection();
                // Each call to getLegendItems builds a fresh collection from the captured labels,
                // one plain item per label.
                for (int i = 0; i < lable.length; i++) {
                    LegendItem lg = new LegendItem(lable[i]);
                    legendItemCollection.add(lg);
                }

                return legendItemCollection;
            }
        };
        return ls;
    }

    public static void saveBarChart(String fileNameWithoutExt, int type, JFreeChart chart, int width, int height) throws IOException {
        File f;
        String filename = "";

        // Any type other than the two constants writes no file and throws nothing.
        if (type == FILETYPE_JPEG) {
            filename = fileNameWithoutExt + "." + "jpg";
            f = new File(filename);
            ChartUtilities.saveChartAsJPEG(f, chart, width, height);
        } else if (type == FILETYPE_PNG) {
            filename = fileNameWithoutExt + "." + "png";
            f = new File(filename);
            ChartUtilities.saveChartAsPNG(f, chart, width, height);
        }
    }
}
