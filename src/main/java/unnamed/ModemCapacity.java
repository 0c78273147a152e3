package unnamed;

import java.util.HashMap;
import java.util.Map;

import syviza.definition.CapacityType;
import wmt.common.framework.BitRateType;

/**
 * The payload of one modem capacity type, read from the type's name: "16xE1" is sixteen E1
 * tributaries, "1xOC3" one OC3, "256Mbps ETSI" 256 Mbit/s of packet capacity; the channel
 * bandwidth types ("28MHz ETSI", "Generic ANSI") carry no fixed payload.
 */
final class ModemCapacity {
    /** The capacity of each type, by the type's encoding. */
    static final Registry CAPACITY_SETTING = new Registry();

    private final String name;
    private final int count;
    private final BitRateType medium;
    private final long mbps;

    private ModemCapacity(String name) {
        this.name = name;
        String n = name.trim();
        int x = n.indexOf('x');
        int count = 0;
        BitRateType medium = BitRateType.NONE;
        long mbps = 0;
        if (x > 0 && Character.isDigit(n.charAt(0))) {
            count = Integer.parseInt(n.substring(0, x));
            String unit = n.substring(x + 1);
            if (unit.startsWith("E1")) {
                medium = BitRateType.E1;
            } else if (unit.startsWith("E3")) {
                medium = BitRateType.E3;
            } else if (unit.startsWith("DS1")) {
                medium = BitRateType.DS1;
            } else if (unit.startsWith("DS3")) {
                medium = BitRateType.DS3;
            } else if (unit.startsWith("STM1")) {
                medium = BitRateType.STM1_OC3_ETSI;
            } else if (unit.startsWith("OC3")) {
                medium = BitRateType.STM1_OC3_ANSI;
            } else if (unit.startsWith("OC")) {
                // OC-n carries n times the OC-1 rate of 51.84 Mbit/s.
                medium = BitRateType.MBPS;
                mbps = count * Integer.parseInt(unit.substring(2)) * 5184L / 100;
            }
            if (medium != BitRateType.MBPS) {
                mbps = count * medium.getBitRate() / 1000000;
            }
        } else if (n.indexOf("Mbps") > 0) {
            medium = BitRateType.MBPS;
            mbps = Long.parseLong(n.substring(0, n.indexOf("Mbps")));
            count = (int) mbps;
        } else if (n.endsWith("BaseT")) {
            medium = BitRateType.MBPS;
            mbps = Long.parseLong(n.substring(0, n.length() - 5));
            count = (int) mbps;
        } else if (n.endsWith("GigEth")) {
            medium = BitRateType.MBPS;
            mbps = 1000L * Long.parseLong(n.substring(0, n.length() - 6));
            count = (int) mbps;
        }
        this.count = count;
        this.medium = medium;
        this.mbps = mbps;
    }

    /** The number of tributaries (of Mbit/s for packet types). */
    int getCapacity() {
        return count;
    }

    /** Same as {@link #getCapacity}, as a long. */
    long getCapacityLong() {
        return count;
    }

    /** True for packet capacity, counted in Mbit/s rather than tributaries. */
    boolean isRateCapable() {
        return medium == BitRateType.MBPS;
    }

    /** The rate in bit/s of the tributary at the index; 0 past the last one. */
    long getCapacityFor(int index) {
        return index < count && medium != BitRateType.MBPS ? medium.getBitRate() : 0;
    }

    /** The payload in bit/s. */
    long getBitRate() {
        return mbps * 1000000;
    }

    /** The framing overhead of the tributary type. */
    int getOverhead() {
        return medium.getOverhead();
    }

    /** The tributary type whose overhead applies. */
    BitRateType getOverheadMedium() {
        return medium;
    }

    String getDisplayName() {
        return name;
    }

    /** The number of tributaries the type is based on. */
    int getBaseCapacity() {
        return count;
    }

    /** The tributary type. */
    BitRateType getMedium() {
        return medium;
    }

    /** The payload in Mbit/s. */
    int getMbps() {
        return (int) mbps;
    }

    /** The capacities by type encoding, made when first asked for. */
    static final class Registry {
        private final Map byEncoding = new HashMap();

        synchronized Object findByEncoding(int encoding) {
            Integer key = Integer.valueOf(encoding);
            ModemCapacity capacity = (ModemCapacity) byEncoding.get(key);
            if (capacity == null) {
                capacity = new ModemCapacity(CapacityType.type.lookupOrInvalid(encoding).getName());
                byEncoding.put(key, capacity);
            }
            return capacity;
        }
    }
}
