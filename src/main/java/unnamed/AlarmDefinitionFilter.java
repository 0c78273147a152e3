package unnamed;

import portal.publishers.Row;

/**
 * Keeps the active alarm rows whose alarm definition has a configuration error code, which the
 * table needs for the alarm's rank and link.
 */
final class AlarmDefinitionFilter implements Applicability {

    AlarmDefinitionFilter(ActiveAlarmsPanel owner) {
    }

    public final boolean applies(Object row) {
        Object entry = ((Row) row).get(AllActiveAlarmsModel.stateColumn);
        return entry instanceof AlarmEntry && ConfigErrorCode.find(((AlarmEntry) entry).getDefinition()) != null;
    }
}
