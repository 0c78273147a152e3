/*
 * Holds a pending value and a current edited value for one item, with a modified flag and a
 * diagnostics status, and calls the listener on each visible change. setPending replaces the
 * pending value and carries it into current only while nothing is modified. setValue edits
 * current. commit first resets current to pending and then sets a new pending value.
 */
package portal.publishers;

import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.Preconditions;

public final class ObservedValue {
  public final boolean hasValue() {
    return(current != null);
  }

  public final void setStatus(final Diagnostics status) {
    if (!this.status.equals(status)) {
        this.status = status;
        fireChanged();
    }
  }

  public final Object getValue() {
    return(current);
  }

  public final boolean setValue(final Object _new) {
    // Null cannot be set here; clear drops both values instead.
    assert _new != null;

    if (!_new.equals(current)) {
        // A real edit discards the old status, so diagnostics always refer to the latest value.
        status = Diagnostics.EMPTY;
        current = _new;
        validateTypes();
        fireChanged();
        return(true);
    }

    return(false);
  }

  public final boolean isModified() {
    // Modified means current differs from pending, or markChanged has set the flag.
    return(!Preconditions.equalsNullSafe(committed,
                                                     current) ||
           modified);
  }

  public final void clear() {
    if (hasValue()) {
        committed = null;
        current = null;
        status = Diagnostics.EMPTY;
        modified = false;
        fireChanged();
    }
  }

  public final Diagnostics getStatus() {
    return(status);
  }

  public final void markChanged() {
    // The flag is set either way, but the listener is called only on the change from unmodified to
    // modified.
    if (isModified()) {
        modified = true;
    } else {
        modified = true;
        fireChanged();
    }
  }

  public final void setPending(final Object pending) {
    if (!Preconditions.equalsNullSafe(pending, committed)) {
        // _m is read before committed changes: when the user has edits, current keeps them and
        // stays modified against the new pending value.
        final boolean _m = isModified();

        assert pending != this;

        committed = pending;
        status = Diagnostics.EMPTY;

        if (!_m) {
            current = pending;
        }

        validateTypes();
        fireChanged();
    }
  }

  private void validateTypes() {
    if ((current != null)        &&
        (committed != null)      &&
        (current.getClass() != committed.getClass())) {
        // Differing classes between current and pending only print a notice; both values are kept.
        System.out.println(AttributeKeys.TYPE_MISMATCH.format(false, new String[0]) + " ");
    }
  }

  public final Object getPending() {
    return(committed);
  }

  private void fireChanged() {
    listener.call();
  }

  public final void markSaved() {
    modified = false;
  }

  /**
   * Example: with pending A and current B, commit(A) gives _t0 and _t1 true; current becomes A,
   * setPending(A) does nothing, and the final fireChanged reports the dropped edit.
   */
  public final void commit(final Object _new) {
    final boolean _t0 = isModified();

    final boolean _t1 = Preconditions.equalsNullSafe(_new,
                                                            committed);
    // Clearing the flag and resetting current first makes setPending see an unmodified value, so
    // it copies _new into current.
    modified = false;
    current = committed;
    setPending(_new);

    if (_t0 &&
        _t1) {
        fireChanged();
    }
  }

  @Override public final String toString() {
      if (isModified()) {
          return "" + current + AttributeKeys.MODIFIED_FROM.format(false, new String[0]) + committed;
      }

      return "" + committed;
  }

  public ObservedValue(final Notifiable _listener) {
    listener = _listener;
  }

  private final Notifiable listener;
  /**
   * Pending value, set through setPending and commit and returned by getPending.
   */
  private Object committed;
  /**
   * Edited value shown to the user, null until set.
   */
  private Object current;
  private Diagnostics status = Diagnostics.EMPTY;
  private boolean modified;
}
