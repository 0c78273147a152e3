package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.components.PortProfile;

/**
 * A group of Ethernet ports (0-based port indices) that one row of the port table carries under
 * its code; an Ethernet mode (Status) is the set of groups it uses. The groups follow the ports'
 * groups in Slot: port 1 apart from ports 2 to 4 in the mixed and VLAN layouts. Groups of the
 * VLAN layouts carry port profiles (VLAN numbers and ranges per port), the others do not.
 */
public final class PortType {

    /** Port types by code; filled by the constructor. */
    private static final Map byCode = new HashMap();

    private static final int[] ALL_PORTS = new int[] { 0, 1, 2, 3 };
    private static final int[] FIRST_PORT = new int[] { 0 };
    private static final int[] OTHER_PORTS = new int[] { 1, 2, 3 };

    public static final PortType[] TRANSPARENT = new PortType[] { new PortType(1, ALL_PORTS, false) };
    public static final PortType[] MIXED = new PortType[] { new PortType(2, FIRST_PORT, false), new PortType(3, OTHER_PORTS, true) };
    public static final PortType[] VLAN = new PortType[] { new PortType(4, FIRST_PORT, true), new PortType(5, OTHER_PORTS, true) };
    public static final PortType[] BRIDGED_MIXED = new PortType[] { new PortType(6, FIRST_PORT, false), new PortType(7, OTHER_PORTS, true) };
    public static final PortType[] BRIDGED_VLAN = new PortType[] { new PortType(8, FIRST_PORT, true), new PortType(9, OTHER_PORTS, true) };
    public static final PortType[] TRANSPARENT_GROUP = new PortType[] { new PortType(10, ALL_PORTS, false) };
    public static final PortType[] VLAN_GROUP = new PortType[] { new PortType(11, ALL_PORTS, true) };
    public static final PortType[] DPP_VLAN = new PortType[] { new PortType(12, ALL_PORTS, true) };

    private final int code;
    private final int[] ports;
    private final boolean profiles;

    private PortType(int code, int[] ports, boolean profiles) {
        this.code = code;
        this.ports = ports;
        this.profiles = profiles;
        byCode.put(Integer.valueOf(code), this);
    }

    /** The port type stored under the code; null for a code no group holds. */
    public static PortType fromCode(int code) {
        return (PortType) byCode.get(Integer.valueOf(code));
    }

    /** The code stored in the port table for this group. */
    public final int getNumber() {
        return code;
    }

    /** True when the 0-based port index belongs to this group. */
    public final boolean contains(int port) {
        for (int i = 0; i < ports.length; i++) {
            if (ports[i] == port) {
                return true;
            }
        }
        return false;
    }

    /** True when the ports of this group carry port profiles. */
    public final boolean hasSupport() {
        return profiles;
    }

    /** The profile a port of this group starts with (the default profile); null for other ports. */
    public final PortProfile getProfile(int port) {
        return profiles && contains(port) ? PortProfile.DEFAULT_PROFILE : null;
    }

    /** The port's VLAN range label: the whole range for a port of this group, null otherwise. */
    public final String getLabelFor(int port) {
        return profiles && contains(port) ? "1-4095" : null;
    }

    /** The port's number (its 1-based port number) for a port of this group, null otherwise. */
    public final Integer getNumber(int port) {
        return profiles && contains(port) ? Integer.valueOf(port + 1) : null;
    }
}
