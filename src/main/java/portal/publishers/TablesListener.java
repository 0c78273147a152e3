package portal.publishers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Notifiable;

/**
 * Keeps a concatenated table listening to the publisher of its tables and to each table it holds
 * now, and tells the table's listeners of every change.
 */
final class TablesListener implements Notifiable
{
    private final ConcatenatedTable owner;
    /** The tables listened to. */
    private List current = Collections.EMPTY_LIST;

    TablesListener(ConcatenatedTable owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        List tables = owner.tables.isBound() ? (List) owner.tables.getValue() : Collections.EMPTY_LIST;
        if (!tables.equals(current)) {
            current = new ArrayList(tables);
            List dependencies = new ArrayList(current);
            dependencies.add(0, owner.tables);
            owner.cell.bind((Dependency[]) dependencies.toArray(new Dependency[dependencies.size()]), this);
        }
        owner.cell.flush();
    }
}
