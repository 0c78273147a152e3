package wmt.common.app;

import java.util.Iterator;
import java.util.Map;

/**
 * The versions of the client files fetched from a device: its address and the manifest entries,
 * one line each.
 */
public final class VersionSummary {
    private final String address;
    private final Map entries;

    public VersionSummary(String address, Map entries) {
        this.address = address;
        this.entries = entries;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(address);
        if (entries != null) {
            for (Iterator i = entries.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                sb.append('\n').append(e.getKey()).append(": ").append(describe(e.getValue()));
            }
        }
        return sb.toString();
    }

    private static String describe(Object value) {
        if (value instanceof Map) {
            return ((Map) value).entrySet().toString();
        }
        return String.valueOf(value);
    }
}
