package unnamed;

import portal.publishers.ValueMapper;

/**
 * Maps an alarm row's entry to the alarm name shown, the user's name for it when there is one;
 * other values map to an empty name.
 */
final class AlarmNameMapper implements ValueMapper {

    AlarmNameMapper(ActiveAlarmsPanel owner) {
    }

    public final Object map(Object value) {
        return value instanceof AlarmEntry ? ((AlarmEntry) value).getName() : "";
    }
}
