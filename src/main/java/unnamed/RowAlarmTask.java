/*
 * Runnable tied to one BundleTable: it asks an alarm-action row builder for a new row based on the
 * table's current rows, then appends and selects that row. The builder can be replaced between
 * runs.
 */
package unnamed;

import portal.alarms.alarmactions.AlarmActionRowBuilder;
import portal.publishers.BundleTable;
import portal.publishers.Operand;
import portal.publishers.Row;
import portal.publishers.RunnableOperands;

final class RowAlarmTask implements RunnableOperands {
    private final BundleTable operand;
    private AlarmActionRowBuilder alarmAction;
    private final FilterableTable table;

    public RowAlarmTask(BundleTable operand, AlarmActionRowBuilder alarmAction, FilterableTable table) {
        this.operand = operand;
        this.alarmAction = alarmAction;
        this.table = table;
    }

    @Override
    public final Operand[] getOperands() {
        return new Operand[]{this.operand};
    }

    @Override
    public final void run() {
        Row row;
        // A null row from the builder means nothing to add, and the table and its selection are
        // left unchanged.
        if ((row = this.alarmAction.buildRow(Row.getRows(this.operand))) != null) {
            // The row is added to the bundle before it is selected, so the FilterableTable is
            // asked to select a row that is already in the data.
            this.operand.addRow(row);
            this.table.setSelectedItem(row);
        }
    }

    /**
     * Replaces the builder used by later run calls; the operand table stays fixed.
     */
    public final void setAlarmAction(AlarmActionRowBuilder alarmActionRowBuilder) {
        this.alarmAction = alarmActionRowBuilder;
    }
}
