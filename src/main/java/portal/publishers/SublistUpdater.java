package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Notifiable;

/**
 * Recomputes the table's items: those of the source that lie between the lower and the upper
 * bound (both inclusive) by the table's comparator, in source order. Until the bounds and the
 * source are loaded the table's state is unbound.
 */
final class SublistUpdater implements Notifiable
{
    private final SublistTable table;

    SublistUpdater(SublistTable table)
    {
        this.table = table;
    }

    public final void update()
    {
        if (!table.lowerBound.isBound() || !table.upperBound.isBound() || !table.source.isLoaded())
        {
            table.state.reset();
            return;
        }
        Object lower = table.lowerBound.getValue();
        Object upper = table.upperBound.getValue();
        List items = new ArrayList();
        for (int i = 0; i < table.source.getRowCount(); i++)
        {
            Object item = table.source.getValue(i);
            if (table.comparator.compare(item, lower) >= 0 && table.comparator.compare(item, upper) <= 0)
            {
                items.add(item);
            }
        }
        table.state.setValue(items);
    }
}
