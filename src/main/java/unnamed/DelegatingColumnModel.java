/*
 * Wraps another column spec and forwards every query to it except two. The renderer is one
 * HighlightingCellRenderer that combines the delegate's renderer with an Applicability filter, and
 * the layout is null. The filter defaults to an ExcludeConnectedFilter.
 */
package unnamed;

import java.awt.Cursor;
import java.util.Comparator;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;

public final class DelegatingColumnModel implements TableColumnSpec {
    private final TableColumnSpec delegate;
    private final HighlightingCellRenderer cellRenderer;
    
    public DelegatingColumnModel(TableColumnSpec columnmodel) {
        this(columnmodel, new ExcludeConnectedFilter());
    }
    
    public DelegatingColumnModel(TableColumnSpec columnmodel,
                                        Applicability filter) {
        delegate = columnmodel;
        // The delegate's renderer is created once, here, with a null table, so the delegate must
        // accept null; every table then shares this single wrapping renderer.
        cellRenderer = new HighlightingCellRenderer(delegate.createRenderer(null),
                                                    filter);
    }
    
    public final Comparator getComparator() {
        return delegate.getComparator();
    }
    
    public final Cursor getCursor() {
        return delegate.getCursor();
    }
    
    public final TableCellEditor createEditor(ColumnTable columntable) {
        return delegate.createEditor(columntable);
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
    
    /**
     * The table argument is ignored; the renderer built in the constructor is returned for every
     * table.
     */
    public final TableCellRenderer createRenderer(ColumnTable columntable) {
        return cellRenderer;
    }
    
    public final Object convert(Object object) {
        return delegate.convert(object);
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
    
    public final boolean isSelectable(Object object, int i, int j) {
        return delegate.isSelectable(object, i, j);
    }
    
    public final TableColumnSpec withSortOrder
        (int i, boolean bool) {
        // The spec returned comes straight from the delegate and is not wrapped again.
        return delegate.withSortOrder(i, bool);
    }
    
    public final boolean isHidden() {
        return delegate.isHidden();
    }
    
    public final DisplaySettings getLayout() {
        // Not forwarded: the layout is always null here.
        return null;
    }
    
    public final boolean isVisible(Object object, int i, int j) {
        return delegate.isVisible(object, i, j);
    }
}
