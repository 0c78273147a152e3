package unnamed;

import java.awt.Color;

/**
 * A set of highlight colours, strongest first, taken from the look and feel's palette.
 */
public final class ColorPalette {
    /** The primary highlight colours: dark, medium and light. */
    public static final ColorPalette primaryStyle = new ColorPalette(new String[] { "PrimaryOne", "PrimaryTwo", "PrimaryThree" });

    private final String[] keys;

    private ColorPalette(String[] keys) {
        this.keys = keys;
    }

    /** The colours, read from the current palette. */
    public final Color[] getColors() {
        final Color[] colors = new Color[keys.length];
        for (int i = 0; i < keys.length; i++) {
            colors[i] = wmt.common.gui.utilities.ColorPalette.getColor(keys[i]);
        }
        return colors;
    }
}
