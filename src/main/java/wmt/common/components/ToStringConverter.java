package wmt.common.components;

import portal.publishers.Converter;

/**
 * Shows a value as its text; text given back is passed on as it is.
 */
final class ToStringConverter implements Converter {
    public Object map(Object value) {
        return value == null ? null : value.toString();
    }

    public Object inverse(Object value) {
        return value;
    }
}
