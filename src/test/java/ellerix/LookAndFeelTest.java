/*
 * Checks that each of the three look and feels handed out by LookAndFeel can be installed and
 * becomes the current one.
 */
package ellerix;

import javax.swing.UIManager;

import static org.junit.Assert.assertSame;
import org.junit.Test;

public class LookAndFeelTest {

    @Test
    public void appliesEachLookAndFeel() throws Exception {
        for (javax.swing.LookAndFeel laf : new javax.swing.LookAndFeel[]{LookAndFeel.getEASYNTH(), LookAndFeel.getJOXY(), LookAndFeel.getNAPKIN()}) {
            UIManager.setLookAndFeel(laf);
            assertSame(laf, UIManager.getLookAndFeel());
        }
    }
}
