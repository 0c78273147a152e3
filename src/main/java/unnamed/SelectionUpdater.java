package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.RunnableOperands;
import syviza.definition.ConfigKeys;

/**
 * Selects the rows of the joined table whose modulation is the paired one, and clears the
 * selection of all other rows.
 */
final class SelectionUpdater implements RunnableOperands {
    private final ColumnTable table;
    private final Publisher modulation;

    SelectionUpdater(SessionFactory factory, ColumnTable table, Publisher modulation) {
        this.table = table;
        this.modulation = modulation;
    }

    public final Operand[] getOperands() {
        return new Operand[]{this.table, this.modulation};
    }

    public final void run() {
        Object selected = this.modulation.getValue();
        for (int i = 0; i < this.table.getRowCount(); ++i) {
            boolean match = selected != null && selected.equals(this.table.getValue(i, ConfigKeys.MODULATION));
            this.table.setValue(i, SelectionColumn.selectedColumn, IncrementOperation.toBoolean(match));
        }
    }
}
