/*
 * Supplies the colour white with no title: getTitle returns null.
 */
package unnamed;

import java.awt.Color;

import wmt.common.components.RingStyle;

public final class DefaultColorProvider implements ColoredItem {

    public final Color getColor() {
        return Color.white;
    }

    public final RingStyle getTitle() {
        return null;
    }
}
