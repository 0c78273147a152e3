/*
 * Presents an IndexedList as a one-column Swing table model whose cells are editable when the
 * owning ListEditorWidget's options allow it. Rows exist only while the list is bound, and cell
 * reads and writes go straight to the list by row index. Listeners are kept in a SortedSetMap, and
 * fireTableChanged hands each one to a TableChangeNotifier built for this model. setDataSource
 * fires nothing by itself, so the table learns of a new list only when fireTableChanged is called.
 */
package portal.ui.widgets;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import portal.publishers.IndexedList;

import unnamed.AttributeKeys;
import unnamed.LocalizedString;
import unnamed.SortedSetMap;

final class PublisherTableModel implements TableModel {

    private SortedSetMap listeners;
    private IndexedList dataSource;
    private ListEditorWidget owner;
    private static Class columnType;

    public PublisherTableModel(ListEditorWidget owner) {
        this.owner = owner;
        listeners = new SortedSetMap();
    }

    public final int getColumnCount() {
        return 1;
    }

    public final int getRowCount() {
        // A null or unbound list reports zero rows, so an unbound list holding 5 items still shows
        // none.
        return (dataSource == null || !dataSource.isBound()) ? 0 : dataSource.size();
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        // The same answer applies to every row and column.
        return owner.options.isEditable();
    }

    public final Class getColumnClass(int columnIndex) {
        Class type = PublisherTableModel.columnType;
        if (type == null) {
            // The component type of Object[] is Object. It is cached in the static field after the
            // first call.
            type = new Object[0].getClass().getComponentType();
            PublisherTableModel.columnType = type;
        }
        return type;
    }

    public final Object getValueAt(int rowIndex, int columnIndex) {
        // Indices at or past the list's size return null instead of reaching the list.
        return rowIndex >= dataSource.size() ? null : dataSource.get(rowIndex);
    }

    public final void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Writes past the end and null values are both ignored, so clearing a cell leaves the
        // stored item unchanged.
        if (rowIndex >= dataSource.size() || value == null) {
            return;
        }
        dataSource.set(rowIndex, value);
    }

    public final String getColumnName(int columnIndex) {
        LocalizedString title = AttributeKeys.columnTitle;
        String[] args = new String[0];
        LocalizedString titleCopy = title;
        return title.format(false, args);
    }

    public final void addTableModelListener(TableModelListener listener) {
        SortedSetMap listeners1 = listeners;
        TableModelListener listener1 = listener;
        SortedSetMap sortedSetMap = listeners1;
        listeners1.add(0, listener1);
    }

    public final void removeTableModelListener(TableModelListener listener) {
        listeners.remove(listener);
    }

    public final void fireTableChanged() {
        listeners.forEachValue(new TableChangeNotifier(this));
    }

    public final void setDataSource(IndexedList dataSource) {
        this.dataSource = dataSource;
    }
}
