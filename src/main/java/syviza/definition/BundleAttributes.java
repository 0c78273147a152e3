package syviza.definition;

import unnamed.ObjectDefinitions;
import wmt.common.framework.BitRateType;

/**
 * Definitions of a link bundle.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class BundleAttributes {
    public static final ObjectDef BIT_RATE = ObjectDefinitions.getInstance().lookup(BitRateType.TRIBUTARY_TYPE, "BUNDLE_BIT_RATE");
    public static final ObjectDef SELECTION = ObjectDefinitions.getInstance().lookup("BUNDLE_SELECTION");
    public static final ObjectDef SELECTION_MODE = ObjectDefinitions.getInstance().lookup("BUNDLE_SELECTION_MODE");
    public static final ObjectDef STATUS = ObjectDefinitions.getInstance().lookup("BUNDLE_STATUS");
    public static final ObjectDef TYPE = ObjectDefinitions.getInstance().lookup("BUNDLE_TYPE");

    private BundleAttributes() {
    }
}
