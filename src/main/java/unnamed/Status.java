package unnamed;

import java.util.MissingResourceException;

import wmt.common.components.PortProfile;

/**
 * Ethernet port mode with its port types and an aggregation role, which is NONE for ordinary
 * modes.
 */
public final class Status {
    private Status(String key, PortType[] portTypes, ValueKind role) {
        this.key = key;
        this.portTypes = portTypes;
        this.role = role;
    }

    private Status(String key, PortType[] portTypes) {
        this(key, portTypes, ValueKind.NONE);
    }

    public final String getLabel() {
        return Messages.translateConstant(key, new String[0]);
    }

    public final String toString() {
        return getLabel();
    }

    /**
     * returns the supported port types
     */
    public final PortType[] getPortTypes() {
        return portTypes;
    }

    /**
     * returns the component that implements the specified port profile
     */
    public final PortProfile getComponent(int i) {
        // Port types are searched in array order and the first non-null profile is returned; null
        // if none has one.
        for (int index = 0; index < portTypes.length; index++) {
            PortType portProfile = portTypes[index];
            PortProfile component = portProfile.getProfile(i);
            if (component != null) {
                return component;
            }
        }
        return null;
    }

    /**
     * returns the label for the port specified by the supplied profile index
     */
    public final String getLabelFor(int i) {
        for (int index = 0; index < portTypes.length; index++) {
            PortType portProfile = portTypes[index];
            String component = portProfile.getLabelFor(i);
            if (component != null) {
                return component;
            }
        }
        return null;
    }

    /**
     * returns the number for the port specified by the supplied profile index
     */
    public final Integer getNumber(int i) {
        for (int index = 0; index < portTypes.length; index++) {
            PortType portProfile = portTypes[index];
            Integer component = portProfile.getNumber(i);
            if (component != null) {
                return component;
            }
        }
        return null;
    }

    /**
     * returns TRUE if there are port profiles in this mode
     */
    public final boolean hasSupport() {
        for (int i = 0; i < portTypes.length; i++) {
            if (portTypes[i].hasSupport()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isGroupMode() {
        // Checked by identity: transparentGroupMode shares its key with transparentMode but is not
        // equal to it.
        return (this == transparentGroupMode) || (this == vlanGroupMode);
    }

    public final boolean isSlave() {
        return (this == aggregationSlave1) || (this == aggregationSlave2) || (this == aggregationSlave3);
    }

    public final boolean isAggregated() {
        return role != ValueKind.NONE;
    }

    public final ValueKind getRole() {
        return role;
    }

    public static Status fromRole(ValueKind role) {
        // NONE is not a valid role; it would match no aggregation mode and return null.
        assert role != ValueKind.NONE;
        for (int i = 0; i < aggregationModes.length; i++) {
            if (role == aggregationModes[i].role) {
                return aggregationModes[i];
            }
        }
        return null;
    }

    public final boolean isPlainMode() {
        // Plain means any mode except mixed, VLAN, VLAN group and DPP VLAN, including the
        // aggregation modes.
        return (this != mixedMode) && (this != vlanMode) && (this != vlanGroupMode) && (this != dppVlanMode);
    }

    /**
     * returns the mode's first port group when it holds the port (0-based number), else null
     */
    public final PortType getPrimaryAssignment(int port) {
        return portTypes.length > 0 && portTypes[0].contains(port) ? portTypes[0] : null;
    }

    /**
     * returns the mode's second port group (the other ports of a split mode) when it holds the
     * port, else null
     */
    public final PortType getSecondaryAssignment(int port) {
        return portTypes.length > 1 && portTypes[1].contains(port) ? portTypes[1] : null;
    }

    /**
     * returns the port profile the mode gives the port (VLAN groups only), else null
     */
    public final PortProfile getExtraAssignment(int port) {
        return getComponent(port);
    }

    public final String getInstructions() {
        try {
            // The key with _INSTRUCTIONS appended is looked up; a missing resource gives null
            // instead of an exception.
            return Messages.getConstant(key + "_INSTRUCTIONS").resolve(false, new String[0]);
        } catch (MissingResourceException mex) {
            return null;
        }
    }

    public final String getTooltip() {
        try {
            return Messages.getConstant(key + "_TOOLTIP").resolve(false, new String[0]);
        } catch (MissingResourceException mex) {
            return null;
        }
    }

    /**
     * holds the ethernet modes
     */
    public static final Status transparentMode = new Status("ETH_TRANSPARENT", PortType.TRANSPARENT);

    public static final Status mixedMode = new Status("ETH_MIXED", PortType.MIXED);

    public static final Status vlanMode = new Status("ETH_VLAN", PortType.VLAN);

    public static final Status bridgedMixedMode = new Status("ETH_BRIDGED_MIXED", PortType.BRIDGED_MIXED);

    public static final Status bridgedVlanMode = new Status("ETH_BRIDGED_VLAN", PortType.BRIDGED_VLAN);

    /**
     * The group modes reuse the label keys of their base modes, so they show the same text.
     */
    public static final Status transparentGroupMode = new Status("ETH_TRANSPARENT", PortType.TRANSPARENT_GROUP);

    public static final Status vlanGroupMode = new Status("ETH_VLAN", PortType.VLAN_GROUP);

    public static final Status aggregationMaster = new Status("ETH_L1_LINK_AGGREGATION_MASTER", PortType.TRANSPARENT, ValueKind.SIMPLE);

    public static final Status aggregationSlave1 = new Status("ETH_L1_LINK_AGGREGATION_SLAVE1", PortType.TRANSPARENT, ValueKind.ADVANCED);

    /**
     * Not final, unlike the other modes; isSlave and fromRole compare by identity, so reassigning
     * this breaks them.
     */
    private static Status aggregationSlave2 = new Status("ETH_L1_LINK_AGGREGATION_SLAVE2", PortType.TRANSPARENT, ValueKind.EXPERT);

    private static Status aggregationSlave3 = new Status("ETH_L1_LINK_AGGREGATION_SLAVE3", PortType.TRANSPARENT, ValueKind.MAXIMUM);

    public static final Status dppVlanMode = new Status("ETH_DPP_VLAN", PortType.DPP_VLAN);

    /**
     * The aggregation modes are listed apart in aggregationModes and are not in this array.
     */
    public static final Status[] allModes = new Status[] { transparentMode, mixedMode, vlanMode, bridgedMixedMode, bridgedVlanMode, transparentGroupMode, vlanGroupMode, dppVlanMode, };

    public static final Status[] aggregationModes = new Status[] { aggregationMaster, aggregationSlave1, aggregationSlave2, aggregationSlave3, };

    /**
     * holds the supported port types
     */
    private final PortType[] portTypes;

    /**
     * holds the role played by the slave and master ports
     */
    private final ValueKind role;

    /**
     * holds a key to the mode name
     */
    private final String key;
}
