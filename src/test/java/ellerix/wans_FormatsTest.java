/*
 * Checks number formatting by pattern, the first and last day of a quarter, and parsing and
 * formatting of dates. The helper day turns a date into year-month-day text for comparison.
 */
package ellerix;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import org.junit.Test;

public class wans_FormatsTest {

    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Test
    public void formatsNumbersAndDates() throws Exception {
        assertEquals("1,234.50", wans_Formats.NumberFormat(1234.5, "#,##0.00"));
        // The Object form pads 7 out to the pattern's three zeros.
        assertEquals("007", wans_Formats.NumberFormat((Object) 7, "000"));

        // Quarter 2 starts on the first day of its fourth month, and quarter 3 ends on the last
        // day of its ninth.
        assertEquals("2026-04-01", day(wans_Formats.getStartDateofQuarter(2026, 2)));
        assertEquals("2026-09-30", day(wans_Formats.getEndDateofQuarter(2026, 3)));
        // a quarter outside 1..3 is taken as the fourth
        assertEquals("2026-10-01", day(wans_Formats.getStartDateofQuarter(2026, 5)));
        assertEquals("2026-12-31", day(wans_Formats.getEndDateofQuarter(2026, 0)));

        Date date = wans_Formats.getDateFromString("2026-12-18");
        assertEquals("18-12-2026", wans_Formats.DateFormat(date, "dd-MM-yyyy"));
        // Text that does not parse gives null rather than an exception.
        assertNull(wans_Formats.getDateFromString("not a date"));
    }
}
