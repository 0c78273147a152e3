package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.IndexedList;
import portal.publishers.Operand;
import portal.publishers.RunnableOperands;
import syviza.definition.Parameters;

final class TableRefresher implements RunnableOperands {
    private ColumnTable entries;
    private IndexedList listing;

    /**
     * Binds to the table and list sources necessary to update the state of the
     * table with the contents of the state of the list.
     *
     * @param context the view scope to find the data sources from
     */
    public TableRefresher(final Scope context) {
        final AlarmIoModel model = new AlarmIoModel(context);
        this.entries = model.getOperandsPublisher();
        this.listing = model.getOperandSource();
    }

    public final Operand[] getOperands() { 
        return new Operand[] { entries, listing };
    }

    /**
     * Only the first status summary is read, and it supplies every table row.
     */
    public final void run() {
        final int c = listing.size();

        // An empty list leaves the table unchanged.
        if(c > 0) {
            final StatusSummary seed = (StatusSummary)listing.get(0);

            for(int i = 0; i < entries.getRowCount(); i++) {
                final AlarmIoType mode = seed.stateAt(i);
                // The type and its label are written together so they stay consistent for each
                // row.
                entries.setValue(i, AlarmIoModel.alarmIoType, mode);
                entries.setValue(i, Parameters.LABEL, AlarmIoModel.buildLabel(i, mode));
            }
        }
    }
}
