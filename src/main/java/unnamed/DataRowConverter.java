package unnamed;

import portal.publishers.Transform;

/**
 * Gives each row of the device configuration table its instance number as text, for the hidden
 * filter column.
 */
final class DataRowConverter implements Transform {
    DataRowConverter(DeviceConfigPanel owner) {
    }

    public final Object convert(Object instance) {
        if (instance instanceof IntValue) {
            return Integer.toString(((IntValue) instance).getValue(0));
        }
        return instance == null ? "" : instance.toString();
    }
}
