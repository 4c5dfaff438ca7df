/*
 * Builds a category dataset from a query on the four-row fixture table and turns it into a
 * horizontal bar chart. It checks a two-label legend, then saves the chart as PNG and as JPEG in a
 * temporary folder and reads the images back to check their sizes.
 */
package ellerix;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

import static org.junit.Assert.assertEquals;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChartsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void barChartOfAQuery() throws Exception {
        DefaultCategoryDataset dataset = Charts.getDefaultCategoryDataset(
                RecordManipulator.getResultSet(TestDb.items("chart_items"), "select name, price from chart_items"),
                new String[]{"price"}, new String[]{"name"}, new String[]{"price"});
        // There is one column per fruit name, and the row key is the value column, so cherry's
        // price is read under "price".
        assertEquals(4, dataset.getColumnCount());
        assertEquals(3.0, dataset.getValue("price", "cherry").doubleValue(), 0);

        JFreeChart chart = Charts.getBarChart(dataset, "Prices", "name", "price", PlotOrientation.HORIZONTAL);
        assertEquals(PlotOrientation.HORIZONTAL, chart.getCategoryPlot().getOrientation());
        LegendItemCollection legend = Charts.Legenditemsource(new String[]{"fruit", "price"}).getLegendItems();
        assertEquals(2, legend.getItemCount());
        assertEquals("price", legend.get(1).getLabel());

        String name = new File(folder.getRoot(), "chart").getPath();
        // The name is given without an extension; the file type adds .png or .jpg, which is why
        // the files are read back under those names.
        Charts.saveBarChart(name, Charts.FILETYPE_PNG, chart, 300, 200);
        Charts.saveBarChart(name, Charts.FILETYPE_JPEG, chart, 320, 240);
        BufferedImage png = ImageIO.read(new File(name + ".png"));
        BufferedImage jpg = ImageIO.read(new File(name + ".jpg"));
        assertEquals("300x200 320x240", png.getWidth() + "x" + png.getHeight() + " " + jpg.getWidth() + "x" + jpg.getHeight());
    }
}
