package unnamed;

import portal.publishers.ValueMapper;

/**
 * Maps an alarm row's entry to its alarm definition; other values map to null.
 */
final class AlarmDefinitionMapper implements ValueMapper {

    AlarmDefinitionMapper(ActiveAlarmsPanel owner) {
    }

    public final Object map(Object value) {
        return value instanceof AlarmEntry ? ((AlarmEntry) value).getDefinition() : null;
    }
}
