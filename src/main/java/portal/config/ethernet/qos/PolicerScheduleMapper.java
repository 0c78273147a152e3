/*
 * Maps between per-port policer settings and two device tables. For each port row, the port
 * table's policer entry column holds 0 when policing is off, or n for the schedule stored at slot
 * n-1 of the schedule table. transform(frame) reads these columns into one row per port.
 * transform(rows, frame) writes them back, storing each distinct enabled setting once so that
 * equal settings share one entry. Both directions assume that row i of the list matches row i of
 * the port table.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Dependency;
import portal.publishers.ParameterMap;
import portal.publishers.Row;
import portal.publishers.RowProvider;

import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Decimal;
import unnamed.Pair;

import wmt.common.framework.ModuleType;

import syviza.definition.Tables$PolicerScheduleTable;

/** Converts the port table's policer entry column into a list of policer schedule rows, and
 * converts such rows back into that column and the schedule table. */
public final class PolicerScheduleMapper implements RowProvider {
    private Tables$PolicerScheduleTable scheduleTable;
    private GeV3PortAndChannelTable$CePortConfigTable portTable;

    public PolicerScheduleMapper(Tables$PolicerScheduleTable scheduleTable,
                                    GeV3PortAndChannelTable$CePortConfigTable portTable)
    {
        this.scheduleTable = scheduleTable;
        this.portTable = portTable;
    }

    public Dependency[] getDependencies() {return new Dependency[] {scheduleTable, portTable};}

    public Integer getRowLimit()
    {
        return null;
    }

    /**
     * Write direction: it fills the policer entry of each port row first, then writes each
     * distinct schedule into the schedule table.
     */
    public List transform(List rows, Object frame) {
        CePolicerConfigTable$PortPolicerTable table =(CePolicerConfigTable$PortPolicerTable) frame;

        List uniqueSchedules = new ArrayList();

        // The index follows list order, so the list must hold one row per port in port table
        // order.
        int index = 0;
        Iterator i = rows.iterator();
        while (i.hasNext())
        {
            Row row = (Row) i.next();
            PolicerSettings schedule =(PolicerSettings) row.get(table.schedule());
            int value = -1;
            // Disabled schedules keep -1 and are stored as entry 0
            if (schedule.isEnabled() && (value = uniqueSchedules.indexOf(schedule)) == -1)
            {
                // A setting not seen before gets the next slot; equality comes from
                // PolicerSettings.equals. For rows A, B, disabled, A the entries written are 1, 2,
                // 0, 1.
                value = uniqueSchedules.size();
                uniqueSchedules.add(schedule);
            }
            portTable.setValue(index++, portTable.policerEntry(), new Decimal(value + 1));
        }

        index = 0;
        i = uniqueSchedules.iterator();
        while (i.hasNext())
        {
            PolicerSettings schedule =(PolicerSettings) i.next();
            // Schedule slot k receives the k-th distinct setting, which is the setting that entry
            // k+1 in the port table refers to.
            schedule.apply(Pair.create(scheduleTable, CheckBoxSlotSelectorWidget.boxInteger(index++)));
        }

        // The tables hold the results, so nothing is returned.
        return null;
    }

    public List transform(Object frame) {
        CePolicerConfigTable$PortPolicerTable table =(CePolicerConfigTable$PortPolicerTable) frame;
        List rows = new ArrayList();
        // Read direction: it builds one row per port table row, pairing the port with its decoded
        // settings.
        for (int i = 0; i < portTable.getRowCount(); i++)
        {
            ParameterMap map = new ParameterMap();
            Decimal value =(Decimal) portTable.getValue(i, portTable.policerEntry());
            PolicerSettings settings = null;
            // Entry 0 yields fresh disabled settings for the DAC_GE3 module type. Any other entry
            // n is read back from schedule slot n-1 through the settings factory.
            if (value.intValue() == 0) settings = PolicerSettings.createDisabled(ModuleType.DAC_GE3);
            else settings =(PolicerSettings) PolicerSettings.FACTORY.map(Pair.create(scheduleTable, CheckBoxSlotSelectorWidget.boxInteger(value.intValue() - 1)));
            map.put(table.port(), portTable.port().getValue(i));
            map.put(table.schedule(), settings);
            rows.add(new Row(map));
        }
        return rows;
    }

}
