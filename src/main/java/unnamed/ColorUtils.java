package unnamed;

import java.awt.Color;

/**
 * Colour arithmetic for table stripes, swatches and charts.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour with each component multiplied by the factor (1 keeps it, 0.9 darkens it). */
    public static Color shade(Color color, double factor) {
        return scale(color, factor);
    }

    /** The colour with each component multiplied by the factor, kept within 0 to 255. */
    public static Color scale(Color color, double factor) {
        return new Color(clamp(color.getRed() * factor), clamp(color.getGreen() * factor),
                clamp(color.getBlue() * factor), color.getAlpha());
    }

    /** The colour mixed with white: the ratio is the colour's share (1 keeps it, 0 gives white). */
    public static Color blend(Color color, double ratio) {
        return new Color(clamp(color.getRed() * ratio + 255 * (1 - ratio)),
                clamp(color.getGreen() * ratio + 255 * (1 - ratio)),
                clamp(color.getBlue() * ratio + 255 * (1 - ratio)), color.getAlpha());
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
