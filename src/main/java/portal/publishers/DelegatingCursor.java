package portal.publishers;

/**
 * Editable table adapter that forwards every row edit to the wrapped cursor.
 */
public final class DelegatingCursor extends TableAdapter implements BundleTable {
  public final void addRow(final Row row) {
    delegate.addRow(row);
  }

  public final void removeRow(final int _index) {
    delegate.removeRow(_index);
  }

  public final int getMaxSize() {
    return(delegate.getMaxSize());
  }

  public final void addEmptyRow() {
    delegate.addEmptyRow();
  }

  public DelegatingCursor(final BundleTable _cursor) {
    // The same cursor backs both the adapter and the delegate.
    super(_cursor);
    delegate = _cursor;
  }

  private final BundleTable delegate;
}
