package portal.config.ethernet.qos;

import portal.publishers.CombinedTable;

import unnamed.Scope;

import syviza.definition.Tables$PolicerScheduleTable;

/**
 * Loads the policer of each Ethernet port: one row per port of the port configuration table, with
 * the schedule that the port's policer entry points at in the policer schedule table.
 */
final class PolicerTableLoader {
    private PolicerTableLoader() {
    }

    static CePolicerConfigTable$PortPolicerTable loadPolicerTable(Scope scope) {
        Tables$PolicerScheduleTable schedules = (Tables$PolicerScheduleTable) scope.getColumns(Tables$PolicerScheduleTable.class);
        return (CePolicerConfigTable$PortPolicerTable) CombinedTable.create(CePolicerConfigTable$PortPolicerTable.class,
            new PolicerScheduleMapper(schedules, EthernetPortConfigs.loadPortConfigs(scope)));
    }
}
