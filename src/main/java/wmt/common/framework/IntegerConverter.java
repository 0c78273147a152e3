package wmt.common.framework;

import portal.publishers.Converter;
import unnamed.IntegerValue;

/**
 * Converts between IntegerValue and AlarmSeverity.
 */
final class IntegerConverter implements Converter {
    /**
     * The raw value must be an IntegerValue; anything else throws ClassCastException.
     */
    public final Object convert(Object raw) {
        return AlarmSeverity.fromLevel(((IntegerValue) raw).intValue()
                );
    }

    public final Object inverse(Object wrapped) {
        return new IntegerValue(((AlarmSeverity) wrapped).getLevel());
    }
}
