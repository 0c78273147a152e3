package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

  /** The computed columns, in the order they were bound, and their providers. */
  private final List bound = new ArrayList();
  private final Map providers = new HashMap();

  /**
   * Adds a column computed from the row: reads and writes of it go to the provider, which sees
   * the row (computed columns included) as a cell.
   */
  public final void bindColumn(final Attribute column, final TypeIndex provider) {
    if (providers.put(column, provider) == null) {
        bound.add(column);
    }
  }

  public final Attribute[] getColumns() {
    final List columns = new ArrayList(Arrays.asList(super.getColumns()));
    columns.addAll(bound);
    return((Attribute[]) columns.toArray(new Attribute[columns.size()]));
  }

  public final Object getValue(final int row, final Attribute column) {
    final TypeIndex provider = (TypeIndex) providers.get(column);
    return(provider == null ? super.getValue(row, column) : provider.getValue(new BundleEntry(this, row)));
  }

  public final boolean setValue(final int row, final Attribute column, final Object value) {
    final TypeIndex provider = (TypeIndex) providers.get(column);
    return(provider == null ? super.setValue(row, column, value) : provider.setValue(new BundleEntry(this, row), value));
  }

  /**
   * Adds a column that shows the codes of a source column as the entries of an enumeration; an
   * entry written is stored as its code.
   */
  public final void addEnumColumn(final Attribute column, final Attribute source, final unnamed.EnumRegistry choices) {
    final EnumConverter converter = new EnumConverter(choices);
    bindColumn(column, new TypeIndex() {
      public Object getValue(final Cell cell) {
        return converter.map(cell.getValue(source));
      }

      public boolean setValue(final Cell cell, final Object value) {
        return cell.setValue(source, converter.inverse(value));
      }
    });
  }
}
