/*
 * Wraps another column spec and forwards almost every query to it unchanged. Two answers differ.
 * The renderer is a NotApplicableCellRenderer built around this wrapper and the table. The layout
 * is null whatever the delegate would return.
 */
package unnamed;

import java.awt.Cursor;
import java.util.Comparator;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;

public final class DelegatingColumnSpec implements TableColumnSpec {
  /**
   * Set once in the constructor and read by every forwarding method below.
   */
  final TableColumnSpec delegate;

  public DelegatingColumnSpec(TableColumnSpec delegate) {
    this.delegate = delegate;
  }

  public final Comparator getComparator() {
    return delegate.getComparator();
  }

  public final Cursor getCursor() {
    return delegate.getCursor();
  }

  public final TableCellEditor createEditor(ColumnTable table) {
    return delegate.createEditor(table);
  }

  public final Attribute getType() {
    return delegate.getType();
  }

  public final String getTitle() {
    return delegate.getTitle();
  }

  public final Dependency[] getConverters() {
    return delegate.getConverters();
  }

  public final TableCellRenderer createRenderer(ColumnTable table) {
    // The renderer gets this wrapper, not the delegate, so any spec query it makes goes through
    // the methods here, including the null layout.
    return new NotApplicableCellRenderer(this, table);
  }

  public final Object convert(Object obj) {
    return delegate.convert(obj);
  }

  public final int getWidth() {
    return delegate.getWidth();
  }

  public final boolean isSortable() {
    return delegate.isSortable();
  }

  public final boolean isEditable() {
    return delegate.isEditable();
  }

  public final boolean isSelectable(Object obj, int i, int j) {
    return delegate.isSelectable(obj, i, j);
  }

  public final TableColumnSpec withSortOrder(int i, boolean flag) {
    // The delegate's result is returned as is and is not wrapped again in a DelegatingColumnSpec.
    return delegate.withSortOrder(i, flag);
  }

  public final boolean isHidden() {
    return delegate.isHidden();
  }

  public final DisplaySettings getLayout() {
    return null;
  }

  public final boolean isVisible(Object obj, int i, int j) {
    return delegate.isVisible(obj, i, j);
  }
}
