/*
 * Callback that, each time it is called, calls fireTableDataChanged on the TableModelAdapter given
 * at construction.
 */
package portal.publishers;

import unnamed.Notifiable;

final class ViewRefreshTask implements Notifiable
{
    private TableModelAdapter owner;

    ViewRefreshTask(TableModelAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void call()
    {
        owner.fireTableDataChanged();
    }
}
