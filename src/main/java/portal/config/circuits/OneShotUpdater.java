package portal.config.circuits;

import portal.publishers.BundleTable;

import unnamed.Notifiable;

/**
 * Gives the mapping table its default row ("always true, map to i") the first time it changes
 * while empty; later changes are left alone, so the user may remove every row.
 */
final class OneShotUpdater implements Notifiable
{
    private final BundleTable table;
    private boolean done;

    OneShotUpdater(BundleTable table)
    {
        this.table = table;
    }

    public final void update()
    {
        if (done)
            return;
        done = true;
        if (table.getRowCount() == 0)
            table.addRow(ConnectionMappings.createDefaultRow());
    }
}
