/*
 * Holds one boolean flag that listeners can watch. setActive and setObject change it, and
 * stringValue and getObject read it back. Registered ValueListeners get a FlagEvent only when the
 * value really changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BooleanManagedObject implements Activatable {
  private List listeners = new ArrayList();
  private boolean state;

  public final void setActive(boolean active) {
    // Setting the same value again does nothing, so each event stands for a real change. Listeners
    // are called in the order they were added.
    if (active != state) {
      state = active;
      final FlagEvent event = new FlagEvent(BooleanManagedObject.this, true);
      for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
        ValueListener next;
        (next = (ValueListener) iterator.next()).handle(event);
      }
    }
  }

  public final void addManagedObjectChangeListener(ValueListener listener) {
    listeners.add(listener);
  }

  public final void removeManagedObjectChangeListener(ValueListener listener) {
    listeners.remove(listener);
  }

  public final String stringValue() {
    return Boolean.toString(state);
  }

  public final Object getObject() {
    return IncrementOperation.toBoolean(state);
  }

  public final void setObject(Object value) {
    setActive(((Boolean) value).booleanValue());
  }

  public final String getName() {
    return null;
  }
}
