package wmt.common.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.FlagEvent;
import unnamed.ValueListener;

/**
 * A physical component of a known type and description at a physical location. Components sort
 * by their location.
 */
public class SimplePhysicalComponent implements PhysicalComponent {
    private final ModuleType type;
    private final String description;
    private final PhysicalLocation location;
    private final boolean loadable;
    private final List listeners = new ArrayList();
    private Object object;

    public SimplePhysicalComponent(ModuleType type, String description, PhysicalLocation location, boolean loadable) {
        this.type = type;
        this.description = description;
        this.location = location;
        this.loadable = loadable;
        this.object = type;
    }

    public final ModuleType getType() {
        return type;
    }

    public final String getDescription() {
        return description;
    }

    public final PhysicalLocation getPhysicalLocation() {
        return location;
    }

    /** The flag given at construction. */
    public final boolean isLoadable() {
        return loadable;
    }

    public final int compareTo(Object other) {
        return location.compareTo(((PhysicalComponent) other).getPhysicalLocation());
    }

    public final synchronized void addManagedObjectChangeListener(ValueListener listener) {
        listeners.add(listener);
    }

    public final synchronized void removeManagedObjectChangeListener(ValueListener listener) {
        listeners.remove(listener);
    }

    public final String stringValue() {
        return description;
    }

    public final Object getObject() {
        return object;
    }

    /** Stores the object and tells the listeners. */
    public final void setObject(Object newObject) {
        List copy;
        synchronized (this) {
            object = newObject;
            copy = new ArrayList(listeners);
        }
        for (Iterator it = copy.iterator(); it.hasNext();) {
            ((ValueListener) it.next()).handle(new FlagEvent(this, true));
        }
    }

    public final String getName() {
        return description;
    }

    public String toString() {
        return description;
    }
}
