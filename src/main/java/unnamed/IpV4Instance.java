package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Instance item holding an IPv4 address: written as type tag 3 and the 4 address bytes.
 */
public final class IpV4Instance extends SerializableItem {

    private final byte[] bytes = new byte[4];

    /** The address 0.0.0.0. */
    public IpV4Instance() {
    }

    /**
     * @param address the 4 address bytes
     */
    public IpV4Instance(byte[] address) {
        System.arraycopy(address, 0, bytes, 0, 4);
    }

    final void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(3);
        out.write(bytes);
    }

    /** Reads the 4 address bytes; the tag has been read by the caller. */
    final void readFrom(DataInputStream in) throws IOException {
        in.readFully(bytes);
    }

    /** True for 0.0.0.0, as the other items are "valid" when zero. */
    final boolean isValid() {
        return getValue() == 0;
    }

    /** The address as a big-endian int. */
    public final int getValue() {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    public final String toString() {
        return (bytes[0] & 0xFF) + "." + (bytes[1] & 0xFF) + "." + (bytes[2] & 0xFF) + "." + (bytes[3] & 0xFF);
    }

    public final boolean equals(Object o) {
        return o instanceof IpV4Instance && ((IpV4Instance) o).getValue() == getValue();
    }

    public final int hashCode() {
        return getValue();
    }

    public final int compareTo(Object o) {
        if (o instanceof IpV4Instance) {
            long a = getValue() & 0xFFFFFFFFL, b = ((IpV4Instance) o).getValue() & 0xFFFFFFFFL;
            return a < b ? -1 : (a == b ? 0 : 1);
        }
        return getClass().getName().compareTo(o.getClass().getName());
    }
}
