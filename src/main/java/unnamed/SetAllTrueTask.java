/*
 * Task that marks every row of its table as acknowledged and declares that table as its only
 * operand.
 */
package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.RunnableOperands;
import syviza.definition.ObjectIds;

final class SetAllTrueTask implements RunnableOperands {
    private ColumnTable rows;

    SetAllTrueTask(ModelBrowser modelBrowser, ColumnTable columnTable) {
        this.rows = columnTable;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.rows.getRowCount(); ++i) {
            // The row count is read on each pass, so an empty table leaves nothing to set.
            this.rows.setValue(i, ObjectIds.ACKNOWLEDGED, IncrementOperation.toBoolean(true));
        }
    }

    @Override
    public final Operand[] getOperands() {
        return new Operand[]{this.rows};
    }
}
