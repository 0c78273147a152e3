package unnamed;

import wmt.common.framework.LedPanelStatus;

/**
 * Converts a context's name-table status code (a number or encoded enumeration) into the LED
 * panel status it shows; a forward mapping for {@link portal.publishers.MappedPublisher}.
 */
final class NameTableMapper {

    public final Object convert(Object value) {
        return LedPanelStatus.fromValue(((Number) value).intValue());
    }
}
