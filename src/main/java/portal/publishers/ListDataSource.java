/*
 * Indexed list over items that are never changed in place: setItem always returns false, and
 * without and add return new sources built from copies. It always reports itself bound and not
 * read-only, with empty diagnostics, and keeps listeners in a SimplePublisher.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import unnamed.Notifiable;
import unnamed.EnumRegistry;

public final class ListDataSource implements IndexedList {
  public final Object getItem(final int row) {
    return(list.get(row));
  }

  public final boolean setItem(final int row, final Object o) {
    // Every write is rejected by returning false, and the list stays as it was.
    return(false);
  }

  public final int size() {
    return(list.size());
  }

  public final boolean isBound() {
    return(true);
  }

  public final boolean isReadOnly() {
    return(false);
  }

  public final Diagnostics getState() {
    return(Diagnostics.EMPTY);
  }

  public final void addListener(final Notifiable _l) {
    listeners.addListener(_l);
  }

  public final void removeListener(final Notifiable _l) {
    listeners.removeListener(_l);
  }

  public final boolean hasListeners() {
    return(listeners.hasListeners());
  }

  public ListDataSource(final Object ... _list) {
    // Arrays.asList wraps the varargs array as a fixed-size list.
    this.list = Arrays.asList(_list);
  }

  public ListDataSource(final EnumRegistry _registry) {
    this.list = Arrays.asList(_registry.getEntries());
  }

  /**
   * Removes only the first element equal to _excluded; when no element is equal, the result is an
   * equal copy.
   */
  public final ListDataSource without(final Object _excluded) {
    final List _new = new ArrayList(list);
    _new.remove(_excluded);
    // A List argument resolves to the private Collection constructor, not the varargs one, so the
    // items are copied rather than wrapped as a single element.
    return(new ListDataSource(_new));
  }

  /**
   * Returns a new source with the item appended; this source is unchanged.
   */
  public final ListDataSource add(final Object _item) {
    final List _new = new ArrayList(list);
    _new.add(_item);
    return(new ListDataSource(_new));
  }

  private ListDataSource(final Collection _list) {
    // Copying means later changes to the passed collection do not reach this source.
    this.list = new ArrayList(_list);
  }

  private final List list;
  private final SimplePublisher listeners = new SimplePublisher();
}
