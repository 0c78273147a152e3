package unnamed;

import java.util.Arrays;
import java.util.StringTokenizer;

public final class OspfArea {
    private final byte[] octets;

    public OspfArea() {
        this(new byte[] { 0, 0, 0, 0 });
    }

    /**
     * Only the length is checked; the given array is kept as the area's storage, not copied.
     */
    public OspfArea(byte[] octets) {
        if (octets.length != 4) {
            throw new IllegalArgumentException("OSPF Area must have 4 octets");
        }
        this.octets = octets;
    }

    public final byte[] getOctets() {
        return octets;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final OspfArea area = (OspfArea) o;

        if (!Arrays.equals(octets, area.octets)) return false;

        return true;
    }

    /**
     * A constant hash is consistent with the content-based equals, since equal areas always share
     * it.
     */
    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < octets.length; i++) {
            byte octet = octets[i];
            if (i != 0) {
                buff.append(".");
            }
            // Masking with 0xFF prints the byte as unsigned, for example (byte) -56 as 200.
            buff.append(octet & 0xFF);
        }
        return buff.toString();
    }

    public static OspfArea parse(String value) {
        byte[] data = new byte[4];

        String chars = value.trim();
        // Empty pieces are rejected up front because StringTokenizer skips them; otherwise
        // 1..2.3.4 would count four tokens and pass.
        if (chars.startsWith(".") || chars.endsWith(".") || (chars.indexOf("..") >= 0)) {
            throw new NumberFormatException("Too many dots");
        }
        StringTokenizer tok = new StringTokenizer(chars, ".");
        if (tok.countTokens() != data.length) {
            throw new NumberFormatException("Too many dots");
        }

        for (int i = 0; i < data.length; i++) {
            String token = tok.nextToken();
            // A non-numeric token such as x also throws NumberFormatException, so each parse
            // failure surfaces as that one exception type; 256 passes parseInt but fails the range
            // check.
            int next = Integer.parseInt(token);
            if ((next < 0) || (next > 255)) {
                throw new NumberFormatException("Unsigned byte value out of range");
            }
            data[i] = (byte) next;
        }
        return new OspfArea(data);
    }

    public final boolean isZero() {
        for (int i = 0; i < octets.length; i++) {
            if (octets[i] != 0) {
                return false;
            }
        }
        return true;
    }
}
