package unnamed;

import java.awt.Color;

import wmt.common.components.RingStyle;

/**
 * Colour source of the list view: the shared accent (orange-red) style.
 */
public final class OrangeStyleProvider implements ColoredItem {

    public final Color getColor() {
        return DisplayStyles.ACCENT_STYLE.getColor();
    }

    public final RingStyle getTitle() {
        return DisplayStyles.ACCENT_STYLE;
    }
}
