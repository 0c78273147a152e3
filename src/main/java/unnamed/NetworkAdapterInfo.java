package unnamed;

/**
 * One record of the device's MAC address table: the VLAN index, the MAC address, the member
 * ports (slots) and the link state.
 */
public final class NetworkAdapterInfo {
    private final long index;
    private final byte[] macAddress;
    private final Slot[] ports;
    private final LinkState state;

    public NetworkAdapterInfo(long index, byte[] macAddress, Slot[] ports, LinkState state) {
        this.index = index;
        this.macAddress = macAddress;
        this.ports = ports;
        this.state = state;
    }

    public final long getIndex() {
        return index;
    }

    public final byte[] getMacAddress() {
        return macAddress;
    }

    /** The member ports of the record. */
    public final Slot[] getIpAddresses() {
        return ports;
    }

    public final LinkState getAdapterType() {
        return state;
    }

    /** The address as upper-case hex pairs joined by dashes, e.g. "00-11-AA-BB-CC-DD". */
    public final String formatMacAddress() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < macAddress.length; i++) {
            if (i > 0) {
                buffer.append('-');
            }
            String hex = Integer.toHexString(macAddress[i] & 0xff).toUpperCase();
            if (hex.length() == 1) {
                buffer.append('0');
            }
            buffer.append(hex);
        }
        return buffer.toString();
    }

    /** The labels of the member ports, joined by ", ". */
    public final String joinIpAddresses() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < ports.length; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(ports[i].getLabel());
        }
        return buffer.toString();
    }
}
