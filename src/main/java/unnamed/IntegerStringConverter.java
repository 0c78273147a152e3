package unnamed;

import portal.publishers.Transform;

/**
 * Shows a row's instance number as text, and reads text back as an Integer.
 */
final class IntegerStringConverter implements Transform {

    IntegerStringConverter(DeviceConfigPanel panel) {
    }

    public final Object forward(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public final Object inverse(Object value) {
        return value == null ? null : Integer.valueOf(value.toString().trim());
    }
}
