/*
 * Keeps one shared instance each of three Swing look-and-feels, created when the class loads, and
 * hands out those same objects through getters so every caller installs the same instance.
 */
package ellerix;

import com.easynth.lookandfeel.EaSynthLookAndFeel;

import joxy.JoxyLookAndFeel;

import napkin.NapkinLookAndFeel;

/**
 *
 * @summary methods for applying look and feels to the application
 */
public class LookAndFeel {

    private final static EaSynthLookAndFeel EASYNTH = new EaSynthLookAndFeel();
    private final static JoxyLookAndFeel JOXY = new JoxyLookAndFeel();
    private final static NapkinLookAndFeel NAPKIN = new NapkinLookAndFeel();

    public static EaSynthLookAndFeel getEASYNTH() {
        return EASYNTH;
    }

    public static JoxyLookAndFeel getJOXY() {
        return JOXY;
    }

    public static NapkinLookAndFeel getNAPKIN() {
        return NAPKIN;
    }
}
