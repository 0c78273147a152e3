package unnamed;

import java.awt.Color;

/**
 * A linear blend from one colour to another.
 */
public final class Gradient {

    private final Color from;
    private final Color to;

    public Gradient(Color from, Color to) {
        this.from = from;
        this.to = to;
    }

    /** @return The colour at the fraction (0 gives the first colour, 1 the second). */
    public Color colorAt(float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        return new Color(Math.round(from.getRed() + (to.getRed() - from.getRed()) * f),
            Math.round(from.getGreen() + (to.getGreen() - from.getGreen()) * f),
            Math.round(from.getBlue() + (to.getBlue() - from.getBlue()) * f));
    }
}
