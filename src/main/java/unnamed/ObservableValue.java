/*
 * Holds a typed, non-null value with a default, a working value and a last committed value, and
 * tells registered listeners whenever the working value changes. setValue changes only the working
 * value and flags the change as modified when it differs from the committed one; setCommitted sets
 * both and reports no modification; commit promotes the working value without notifying anyone. A
 * frozen flag blocks resetToDefault and, with assertions enabled, setValue.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ObservableValue {

  /**
   * Listeners are kept in a HashSet, so adding one twice keeps a single entry and the order of
   * notification is not fixed.
   */
  private final Set listeners;

  /**
   * Last committed value; it stays null until setCommitted or commit runs.
   */
  private Object lastValue;

  private final Class type;

  private boolean frozen;

  private final Object source;

  /**
   * Working value; while null, getValue falls back to defaultValue.
   */
  private Object value;

  private Object defaultValue;

  public ObservableValue(Object source, Class type, Object initialValue) {
    this.listeners = new HashSet();
    this.defaultValue = initialValue;
    this.source = source;
    this.type = type;

    checkType(initialValue);
  }

  public final Object getValue() {
    if (value == null) {
      return defaultValue;
    }
    return value;
  }

  /**
   * Listeners are told only when the new value differs from the working value. Example: committed
   * 5, working 5, setValue(7) notifies with true; a later setValue(5) notifies with false because
   * it matches the committed value again.
   */
  public final void setValue(Object value) {
    checkType(value);
    assert !frozen;

    if (!value.equals(this.value)) {
      this.value = value;
      boolean modified = lastValue == null && this.value != null
          || !lastValue.equals(this.value);
      notifyListeners(modified);
    }
  }

  /**
   * Notifies with false when the value differs from either the committed or the working value, so
   * a pending edit that is overwritten by the same committed value still raises an event.
   */
  public final void setCommitted(Object value) {
    checkType(value);
    if (!value.equals(lastValue) || !value.equals(this.value)) {
      lastValue = value;
      this.value = value;
      notifyListeners(false);
    }
  }

  /**
   * Each listener gets the same FlagEvent, carrying the source object and whether the value now
   * differs from the committed one.
   */
  private void notifyListeners(boolean flag) {
    FlagEvent event = new FlagEvent(source, flag);
    for (Iterator i = listeners.iterator(); i.hasNext(); ) {
      ValueListener listener = (ValueListener) i.next();
      listener.handle(event);
    }
  }

  public final void addListener(ValueListener listener) {
    listeners.add(listener);
  }

  public final void removeListener(ValueListener listener) {
    listeners.remove(listener);
  }

  /**
   * Null goes to Preconditions.requireNonNull before the type test; a value of the wrong class
   * raises IllegalArgumentException naming both classes.
   */
  private void checkType(Object value) {
    Preconditions.requireNonNull(value);
    if (!type.isInstance(value)) {
      throw new IllegalArgumentException("Incorrect type. Expected: " +
                                         type.getName() + ", but was: " +
                                         value.getClass().getName());
    }
  }

  /**
   * Does nothing while frozen; otherwise this is a normal setValue, so listeners fire only if the
   * default differs from the working value.
   */
  public final void resetToDefault() {
    if (!frozen) {
      setValue(defaultValue);
    }
  }

  public final void setFrozen(boolean frozen) {
    this.frozen = frozen;
  }

  public final boolean isFrozen() {
    return frozen;
  }

  /**
   * Promotes the working value to committed without notifying listeners; when nothing was ever
   * set, it returns early.
   */
  public final void commit() {
    if (value == null) {
      assert false;
      return;
    }
    this.lastValue = value;
  }
}
