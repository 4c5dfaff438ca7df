/*
 * Checks amounts written in words, with the cents after the whole part or on their own below one.
 * It also checks that zero shows an Invalid number dialog.
 */
package ellerix;

import static org.junit.Assert.assertEquals;
import org.junit.Test;

public class ReadNumberTest {

    @Test
    public void readsAmountsInWords() {
        ReadNumber reader = new ReadNumber();
        assertEquals("one hundred and twenty-three  and cents forty-five", reader.ReadNumber(123.45));
        assertEquals("two million, fifteen thousand, seven hundred and eleven  and cents seven", reader.ReadNumber(2015711.07));
        assertEquals("Cents fifty", reader.ReadNumber(0.5));
        Dialogs.answer();
        reader.ReadNumber(0);
        assertEquals("Invalid number", Dialogs.last());
    }
}
