/*
 * Table with exactly one row, held in a ParameterMap. The row index is ignored on read and write,
 * so every index reaches the same values. It always reports bound and writable, accepts every
 * write, and keeps no listeners.
 */
package portal.publishers;

import unnamed.Notifiable;

final class SingleRowStore implements ColumnTable {
  public final Object getValue(final int row, final Attribute column) {
    // A column that was never written reads as null.
    return(values.get(column));
  }

  public final Attribute[] getColumns() {
    return(columns);
  }

  public final boolean setValue(final int row, final Attribute column, final Object _new) {
    values.put(column, _new);
    return(true);
  }

  public final int getRowCount() {
    return(1);
  }

  public final Diagnostics getState() {
    return(Diagnostics.EMPTY);
  }

  public final boolean isBound() {
    return(true);
  }

  public final boolean isReadOnly() {
    return(false);
  }

  public final void addListener(final Notifiable _l) {

  }

  public final boolean hasListeners() {
    return(false);
  }

  public final void removeListener(final Notifiable _l) {

  }

  public SingleRowStore(final Attribute[] columns) {
    this.columns = columns;
  }

  private final Attribute[] columns;
  private final ParameterMap values = new ParameterMap();
}
