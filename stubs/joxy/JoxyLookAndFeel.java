/*
 * Stand-in for the Joxy look and feel, which no registry serves: a plain
 * Metal look and feel under the name that ellerix.LookAndFeel imports.
 */
package joxy;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class JoxyLookAndFeel extends MetalLookAndFeel {

    public JoxyLookAndFeel() {
    }
}
