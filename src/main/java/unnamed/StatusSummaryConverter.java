/*
 * One-way converter: wrap casts the value to ByteKey and wraps it in a StatusSummary, while
 * inverse always returns null.
 */
package unnamed;

import portal.publishers.Converter;

final class StatusSummaryConverter implements Converter {
    public final Object inverse(Object value) {
        return null;
    }

    public final Object wrap(Object value) {
        ByteKey key;
        return new StatusSummary(key = (ByteKey)value);
    }

    StatusSummaryConverter() {
        this((byte)0);
    }

    private StatusSummaryConverter(byte marker) {
    }
}
