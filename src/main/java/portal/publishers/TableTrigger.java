package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Notifiable;

/**
 * A dependency that changes whenever one of its tables changes.
 */
public final class TableTrigger implements Dependency
{
    private final List tables = new ArrayList();
    private final List listeners = new ArrayList();

    /** Adds a table; its changes reach the listeners from now on. */
    public void addTable(Dependency table)
    {
        tables.add(table);
        for (int i = 0; i < listeners.size(); i++) {
            table.addListener((Notifiable) listeners.get(i));
        }
    }

    public void addListener(Notifiable listener)
    {
        listeners.add(listener);
        for (int i = 0; i < tables.size(); i++) {
            ((Dependency) tables.get(i)).addListener(listener);
        }
    }

    public void removeListener(Notifiable listener)
    {
        listeners.remove(listener);
        for (int i = 0; i < tables.size(); i++) {
            ((Dependency) tables.get(i)).removeListener(listener);
        }
    }
}
