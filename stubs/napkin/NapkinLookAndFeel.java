/*
 * Stand-in for the Napkin look and feel, which no registry serves: a plain
 * Metal look and feel under the name that ellerix.LookAndFeel imports.
 */
package napkin;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class NapkinLookAndFeel extends MetalLookAndFeel {

    public NapkinLookAndFeel() {
    }
}
