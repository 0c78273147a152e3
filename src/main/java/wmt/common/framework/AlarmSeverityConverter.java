package wmt.common.framework;

import portal.publishers.Converter;
import unnamed.Decimal;

/**
 * Converts between Decimal and AlarmSeverity.
 */
final class AlarmSeverityConverter implements Converter {
    /**
     * The raw value must be an Decimal; anything else throws ClassCastException.
     */
    public final Object convert(Object raw) {
        return AlarmSeverity.fromLevel(((Decimal) raw).intValue()
                );
    }

    public final Object inverse(Object wrapped) {
        return new Decimal(((AlarmSeverity) wrapped).getLevel());
    }
}
