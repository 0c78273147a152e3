/*
 * Supplies one shared ring style, built once from the resolved default style-name message and
 * light grey; every instance returns that same style object and its colour.
 */
package unnamed;

import java.awt.Color;

import wmt.common.components.RingStyle;

public final class ColorStyleHolder implements ColoredItem {
    private static Color defaultColor = Color.lightGray;
    private final static RingStyle style;

    static {
        style = new RingStyle(Messages.DEFAULT_STYLE_NAME.resolve(false, new String[0]), defaultColor);
    }

    public final Color getColor() {
        return style.getColor();
    }

    public final RingStyle getTitle() {
        return style;
    }
}
