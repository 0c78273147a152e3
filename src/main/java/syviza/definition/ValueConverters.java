package syviza.definition;

import portal.publishers.Converter;

/**
 * Converters for definition values.
 */
public final class ValueConverters {
    /** Passes values through unchanged in both directions. */
    public static final Converter DEFAULT = new Converter() {
        public Object map(Object value) {
            return value;
        }

        public Object inverse(Object value) {
            return value;
        }
    };

    private ValueConverters() {
    }
}
