/*
 * Stand-in for the EaSynth look and feel, which no registry serves: a plain
 * Metal look and feel under the name that ellerix.LookAndFeel imports.
 */
package com.easynth.lookandfeel;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class EaSynthLookAndFeel extends MetalLookAndFeel {

    public EaSynthLookAndFeel() {
    }
}
