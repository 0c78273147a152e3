package unnamed;

import java.awt.Color;
import java.text.DecimalFormat;

import wmt.common.components.RingStyle;

/**
 * Holds shared display styles and formats.
 */
public final class DisplayStyles {

    /** The accent style. */
    public static final RingStyle ACCENT_STYLE = new RingStyle(AttributeKeys.ACCENT_STYLE_NAME.translate(false, new String[0]), new Color(15666437));

    /** The secondary style. */
    public static final RingStyle SECONDARY_STYLE = new RingStyle(AttributeKeys.SECONDARY_STYLE_NAME.translate(false, new String[0]), new Color(9207737));

    static {
        // A two-decimal format is created but not kept.
        new DecimalFormat("#,##0.00");
    }

    /** The format to use for whole numbers. */
    public static final DecimalFormat INTEGER_FORMAT = new DecimalFormat("#,##0");
}
