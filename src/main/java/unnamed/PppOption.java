package unnamed;

import java.awt.Color;

import portal.publishers.Attribute;
import portal.publishers.BasicAttribute;
import syviza.definition.ObjectAttributes;

/**
 * One PPP interface option: its column in the PPP table, its label and unit texts (keys), its
 * colour in the bundle bar and its value range (null where the option has none).
 */
public final class PppOption {
    public static final PppOption INTERFACE = new PppOption(0, "PPP_INTERFACE", ObjectAttributes.PPP_INTERFACE, 0, null, null);
    /** The type column is derived from PPP_TYPE (an enum column of the PPP table). */
    public static final PppOption TYPE = new PppOption(1, "PPP_TYPE", new BasicAttribute(true), 0, null, null);
    public static final PppOption NAME = new PppOption(2, "PPP_NAME", syviza.definition.ProtocolKeys.interfaceName, 0, null, null);
    public static final PppOption MRRU = new PppOption(3, "PPP_MRRU", ObjectAttributes.PPP_MRRU, 1, 64, 1600);
    public static final PppOption SEQUENCE_SIZE = new PppOption(4, "PPP_SEQUENCE_SIZE", ObjectAttributes.PPP_SEQUENCE_SIZE, 2, null, null);
    public static final PppOption FRAGMENT = new PppOption(5, "PPP_FRAGMENT", ObjectAttributes.PPP_FRAGMENT, 3, null, null);
    public static final PppOption FRAGMENT_SIZE = new PppOption(6, "PPP_FRAGMENT_SIZE", ObjectAttributes.PPP_FRAGMENT_SIZE, 3, 64, 1500);
    public static final PppOption ACFC = new PppOption(7, "PPP_ACFC", ObjectAttributes.PPP_ACFC, 4, null, null);
    public static final PppOption PFC = new PppOption(8, "PPP_PFC", ObjectAttributes.PPP_PFC, 5, null, null);
    public static final PppOption INGRESS_VID_ENABLE = new PppOption(9, "PPP_INGRESS_VID_ENABLE", ObjectAttributes.PPP_INGRESS_VID_ENABLE, 6, null, null);
    public static final PppOption INGRESS_VID = new PppOption(10, "PPP_INGRESS_VID", ObjectAttributes.PPP_INGRESS_VID, 6, 1, 4094);
    public static final PppOption EGRESS_VID_ENABLE = new PppOption(11, "PPP_EGRESS_VID_ENABLE", ObjectAttributes.PPP_EGRESS_VID_ENABLE, 7, null, null);
    public static final PppOption EGRESS_VID = new PppOption(12, "PPP_EGRESS_VID", ObjectAttributes.PPP_EGRESS_VID, 7, 1, 4094);
    public static final PppOption MUX_ENABLE = new PppOption(13, "PPP_MUX_ENABLE", ObjectAttributes.PPP_MUX_ENABLE, 0, null, null);
    public static final PppOption TX_FRAME_SIZE = new PppOption(14, "PPP_TX_FRAME_SIZE", ObjectAttributes.PPP_TX_FRAME_SIZE, 0, 64, 1600);
    public static final PppOption MAX_MUX_FRAME_SIZE = new PppOption(15, "PPP_MAX_MUX_FRAME_SIZE", ObjectAttributes.PPP_MAX_MUX_FRAME_SIZE, 0, 64, 1500);
    public static final PppOption MAX_SUB_FRAME_SIZE = new PppOption(16, "PPP_MAX_SUB_FRAME_SIZE", ObjectAttributes.PPP_MAX_SUB_FRAME_SIZE, 0, 1, 255);
    public static final PppOption MAX_SUB_FRAMES = new PppOption(17, "PPP_MAX_SUB_FRAMES", ObjectAttributes.PPP_MAX_SUB_FRAMES, 0, 1, 255);

    private final int code;
    private final LocalizedString label;
    private final LocalizedString tooltip;
    private final LocalizedString suffix;
    private final Attribute attribute;
    private final int colorIndex;
    private final Decimal minimum;
    private final Decimal maximum;

    private PppOption(int code, String key, Attribute attribute, int colorIndex, Integer minimum, Integer maximum) {
        this.code = code;
        this.label = new LocalizedString(key);
        this.tooltip = new LocalizedString(key + "_TOOLTIP");
        this.suffix = new LocalizedString(key + "_SUFFIX");
        this.attribute = attribute;
        this.colorIndex = colorIndex;
        this.minimum = minimum == null ? null : new Decimal(minimum.intValue());
        this.maximum = maximum == null ? null : new Decimal(maximum.intValue());
    }

    /** The column of this option in the PPP table model. */
    public final int getCode() {
        return this.code;
    }

    public final Attribute getAttribute() {
        return this.attribute;
    }

    /** The attribute whose value is shown for this option. */
    public final Attribute getDisplay() {
        return this.attribute;
    }

    public final String getLabel() {
        return this.label.format(false);
    }

    public final String getTooltip() {
        return this.tooltip.format(false);
    }

    public final String getSuffix() {
        return this.suffix.format(false);
    }

    public final Color getColor() {
        return PppConfig.colors[this.colorIndex];
    }

    public final Decimal getMinimum() {
        return this.minimum;
    }

    public final Decimal getMaximum() {
        return this.maximum;
    }

    public final String toString() {
        return getLabel();
    }
}
