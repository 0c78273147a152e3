package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.ValueHolder;

import wmt.common.framework.SortedChangeSet;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * A table view of the rows of a {@link ColumnTable}, one {@link TableColumnSpec} a column, under an
 * optional title. The view follows the table's changes, sorts by a column when its header is
 * clicked, publishes the selected rows, and asks a cell filter which cells apply (cells that do not
 * are drawn empty and cannot be edited).
 */
public class FilterableTable
{
    final JScrollPane scrollPane = new JScrollPane();
    final JTable table;
    /** The title row above the table; hidden when there is no title. */
    final JComponent toolbar;
    /** The columns in the order added; hidden ones are not shown. */
    final List columns = new ArrayList();
    ColumnTable dataSource;
    final Model model = new Model();
    /** Which cells apply: it is asked with a {@link Pair} of the row's {@link Cell} and the column's attribute. */
    Applicability onUpdate;
    /** The changed cells of the source, as (column, row) pairs (see FilterableTableUpdater). */
    java.util.Set observers;

    private final JPanel panel = new JPanel(new BorderLayout());
    private final List shown = new ArrayList();
    private final boolean editable;
    private final boolean sortable;
    private int visibleRows;
    private Applicability highlighter;
    private RowValueLookup validator;
    private EqualityTest selectionMatcher;
    private Attribute keyAttribute;
    private Publisher rowCount;
    private int sortColumn = -1;
    private boolean ascending = true;
    private int[] order = new int[0];
    private final ValueHolder selection = new ValueHolder(Collections.EMPTY_LIST);
    /** The rows selected when the source stopped being bound, selected again once it is. */
    private List unread = Collections.EMPTY_LIST;
    private final ValueHolder rows = new ValueHolder(Collections.EMPTY_LIST);
    private final Map visibilities = new HashMap();
    private final Notifiable refresh = new Refresh(this, false);
    private final Notifiable columnsChanged = new Refresh(this, true);

    public FilterableTable()
    {
        this(null, null, true, 0, true, false);
    }

    public FilterableTable(ColumnTable source)
    {
        this(null, source, true, 0, true, false);
    }

    public FilterableTable(String title, ColumnTable source)
    {
        this(title, source, true, 0, true, false);
    }

    public FilterableTable(String title, ColumnTable source, boolean editable)
    {
        this(title, source, editable, 0, true, false);
    }

    /**
     * @param visibleRows   The rows the view is high enough to show; 0 or less for the default.
     */
    public FilterableTable(String title, boolean editable, int visibleRows)
    {
        this(title, null, editable, visibleRows, true, false);
    }

    public FilterableTable(String title, ColumnTable source, boolean editable, int visibleRows)
    {
        this(title, source, editable, visibleRows, true, false);
    }

    /**
     * Options of a query: flag F tells whether the view sorts, flag B whether one row at a time is
     * selected, and the offset the rows shown. Cells can be edited where their column says so: the
     * tables built with the options that leave flag C off (readOnlyOptions) edit their cells too
     * (the route and bundle editors, the scheduler's weights), so flag C is not editing (guess).
     */
    public FilterableTable(QueryOptions options)
    {
        this(null, options);
    }

    public FilterableTable(String title, QueryOptions options)
    {
        this(title == null ? options.name : title, null, true, options.offset, options.flagF, options.flagB);
    }

    /**
     * @param title             The title shown above the table, or null for none.
     * @param source            The rows shown, or null to set them later.
     * @param editable          Whether cells can be edited.
     * @param visibleRows       The rows the view is high enough to show; 0 or less for the default.
     * @param sortable          Whether clicking a header sorts by its column.
     * @param singleSelection   Whether one row at a time is selected.
     */
    public FilterableTable(String title, ColumnTable source, boolean editable, int visibleRows, boolean sortable,
        boolean singleSelection)
    {
        this.editable = editable;
        this.sortable = sortable;
        this.visibleRows = visibleRows;
        table = new ScrollableWidthTracker(this);
        table.setModel(model);
        table.setAutoCreateColumnsFromModel(false);
        table.setSelectionMode(singleSelection ? ListSelectionModel.SINGLE_SELECTION
            : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.getSelectionModel().addListSelectionListener(new SelectionSetUpdater(this));
        if (sortable) {
            table.getTableHeader().addMouseListener(new HeaderSortClickListener(this));
            table.getTableHeader().setDefaultRenderer(
                new ColumnIconRenderer(this, table.getTableHeader().getDefaultRenderer()));
        }
        scrollPane.setViewport(new SizeSyncViewport(this));
        scrollPane.setViewportView(table);
        JLabel label = new JLabel(title);
        label.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        toolbar = label;
        toolbar.setVisible(title != null);
        panel.add(toolbar, BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);
        // The table takes no input while the panel holding it is disabled (a licence gate, say).
        panel.addPropertyChangeListener("enabled", new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent event) {
                table.setEnabled(panel.isEnabled());
            }
        });
        configureLayout();
        if (source != null) {
            setDataSource(source);
        }
    }

    /**
     * Adds a column and shows it.
     */
    public final void addColumn(TableColumnSpec column)
    {
        columns.add(column);
        // The rows are shown again when what the column's cells read (its choices) changes.
        Dependency[] converters = column.getConverters();
        for (int i = 0; i < converters.length; i++) {
            converters[i].addListener(refresh);
        }
        completeColumns();
    }

    /**
     * Adds a column of the given width.
     */
    public final void addColumn(AbstractTableColumn column, int width)
    {
        column.setWidth(width, false);
        addColumn(column);
    }

    /**
     * Adds a column of the given width, shown while the publisher holds true.
     */
    public final void addColumn(TableColumnSpec column, int width, Publisher visibility)
    {
        if (column instanceof AbstractTableColumn) {
            ((AbstractTableColumn) column).setWidth(width, false);
        }
        visibilities.put(column, visibility);
        visibility.addListener(columnsChanged);
        addColumn(column);
    }

    /**
     * Shows the added columns: their renderers, editors and widths. The first column given a sort
     * order sorts the rows.
     */
    public final void completeColumns()
    {
        shown.clear();
        int sortOrder = Integer.MAX_VALUE;
        for (int i = 0; i < columns.size(); i++) {
            TableColumnSpec column = (TableColumnSpec) columns.get(i);
            Publisher visibility = (Publisher) visibilities.get(column);
            if (column.isHidden() || (visibility != null && !Boolean.TRUE.equals(visibility.getValue()))) {
                continue;
            }
            if (column instanceof AbstractTableColumn) {
                AbstractTableColumn sorted = (AbstractTableColumn) column;
                if (sorted.getSortOrder() >= 0 && sorted.getSortOrder() < sortOrder) {
                    sortOrder = sorted.getSortOrder();
                    sortColumn = shown.size();
                    ascending = !sorted.isDescending();
                }
            }
            shown.add(column);
        }
        while (table.getColumnModel().getColumnCount() > 0) {
            table.getColumnModel().removeColumn(table.getColumnModel().getColumn(0));
        }
        model.fireTableStructureChanged();
        for (int i = 0; i < shown.size(); i++) {
            TableColumnSpec column = (TableColumnSpec) shown.get(i);
            TableColumn view = new TableColumn(i);
            view.setHeaderValue(column.getTitle());
            TableCellRenderer renderer = column.createRenderer(dataSource);
            view.setCellRenderer(new MarkingRenderer(this,
                renderer != null ? renderer : table.getDefaultRenderer(Object.class)));
            TableCellEditor editor = column.createEditor(dataSource);
            if (editor != null) {
                view.setCellEditor(editor);
            }
            table.getColumnModel().addColumn(view);
        }
        applyColumnWidths();
        rebuild();
    }

    public final void finishColumns()
    {
        completeColumns();
    }

    public final void layoutColumns()
    {
        completeColumns();
    }

    public final void setup()
    {
        completeColumns();
    }

    /**
     * Gives each shown column its width; fixed ones keep it.
     */
    final void applyColumnWidths()
    {
        for (int i = 0; i < shown.size() && i < table.getColumnModel().getColumnCount(); i++) {
            TableColumnSpec column = (TableColumnSpec) shown.get(i);
            TableColumn view = table.getColumnModel().getColumn(i);
            view.setPreferredWidth(column.getWidth());
            if (column instanceof AbstractTableColumn && ((AbstractTableColumn) column).isFixedWidth()) {
                view.setMinWidth(column.getWidth());
                view.setMaxWidth(column.getWidth());
            }
        }
    }

    /**
     * Makes the view high enough for the rows to show.
     */
    final void configureLayout()
    {
        int count = visibleRows;
        if (rowCount != null && rowCount.getValue() instanceof Number) {
            count = ((Number) rowCount.getValue()).intValue();
        }
        if (count > 0) {
            table.setPreferredScrollableViewportSize(new Dimension(
                table.getPreferredScrollableViewportSize().width, count * table.getRowHeight()));
        }
    }

    /**
     * Shows the rows of a table, following its changes.
     */
    public final void setDataSource(ColumnTable source)
    {
        if (dataSource != null) {
            dataSource.removeListener(refresh);
        }
        dataSource = source;
        if (source != null) {
            source.addListener(refresh);
        }
        completeColumns();
    }

    public final void setSource(ColumnTable source)
    {
        setDataSource(source);
    }

    public final void setTable(ColumnTable source)
    {
        setDataSource(source);
    }

    public final void setContent(ColumnTable source)
    {
        setDataSource(source);
    }

    /**
     * Sets which cells apply; see {@link #onUpdate}.
     */
    public final void setRowFilter(Applicability filter)
    {
        onUpdate = filter;
        model.fireTableDataChanged();
    }

    public final void setOnChange(Applicability filter)
    {
        setRowFilter(filter);
    }

    public final void setOnRemove(Applicability filter)
    {
        setRowFilter(filter);
    }

    /**
     * Sets which cells are highlighted; it is asked as the cell filter is.
     */
    public final void addHighlighter(Applicability filter)
    {
        highlighter = filter;
        table.repaint();
    }

    /**
     * Sets the check of each row's values; rows with problems are marked.
     */
    public final void setFilter(RowValueLookup lookup)
    {
        validator = lookup;
        table.repaint();
    }

    /**
     * Sets how a row is found again after the rows change, to keep it selected.
     */
    public final void setSelectionMatcher(EqualityTest matcher)
    {
        selectionMatcher = matcher;
    }

    /**
     * Rows may be selected only while the flag holds true; the selection is cleared when it stops
     * holding.
     */
    public final void setSelectionSource(final Publisher flag)
    {
        flag.addListener(new Notifiable()
        {
            public void update()
            {
                boolean allowed = flag.isBound() && Boolean.TRUE.equals(flag.getValue());
                table.setRowSelectionAllowed(allowed);
                if (!allowed)
                {
                    table.clearSelection();
                }
            }
        });
    }

    /**
     * Sets the column whose value finds a row again after the rows change, to keep it selected.
     */
    public final void setKeyAttribute(Attribute key)
    {
        keyAttribute = key;
    }

    /**
     * Sets the publisher of the number of rows the view is high enough to show.
     */
    public final void setRowCountPublisher(Publisher count)
    {
        rowCount = count;
        configureLayout();
    }

    /**
     * Lets the view shrink below its preferred size.
     */
    public final void disableMinimumSize()
    {
        scrollPane.setMinimumSize(new Dimension(0, 0));
        panel.setMinimumSize(new Dimension(0, 0));
    }

    /**
     * Makes an edit end, keeping its value, when the table loses the focus.
     */
    public final void setTerminateEditOnFocusLost()
    {
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /**
     * Drops an edit in progress.
     */
    public final void clear()
    {
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
    }

    /**
     * Ends an edit in progress, keeping its value.
     */
    public final void stopEditing()
    {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    public final JComponent getPanel()
    {
        return panel;
    }

    public final JTable getTable()
    {
        return table;
    }

    /**
     * @return The rows shown, in the order shown.
     */
    public final List getItems()
    {
        List items = new ArrayList(order.length);
        for (int i = 0; i < order.length; i++) {
            items.add(new Row(dataSource, order[i]));
        }
        return items;
    }

    /**
     * @return A publisher of the rows shown; it changes when they do.
     */
    public final Publisher getModelPublisher()
    {
        return rows;
    }

    /**
     * @return A publisher of the selected rows, as a list of {@link Row}.
     */
    public final Publisher getSelectionPublisher()
    {
        return selection;
    }

    /**
     * Selects the shown row equal to the given one.
     */
    public final void setSelectedItem(Row row)
    {
        List items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(row)) {
                table.getSelectionModel().setSelectionInterval(i, i);
                showRow(i);
                return;
            }
        }
        table.clearSelection();
    }

    /**
     * @return The shown column the rows are sorted by, or -1.
     */
    public final int getSelectedRow()
    {
        return sortColumn;
    }

    public final boolean isAscending2()
    {
        return ascending;
    }

    public final void setAscending2(boolean ascending)
    {
        this.ascending = ascending;
        rebuild();
    }

    /**
     * Sorts the rows by a shown column, in ascending order.
     */
    public final void sortByColumn(int column)
    {
        sortColumn = column;
        ascending = true;
        rebuild();
    }

    /**
     * Reads the rows again.
     */
    public final void refreshView()
    {
        rebuild();
    }

    public final void scrollToRow(int row)
    {
        Rectangle cell = table.getCellRect(row, 0, true);
        table.scrollRectToVisible(cell);
    }

    public final void showRow(int row)
    {
        scrollToRow(row);
    }

    public final void scrollToSelection()
    {
        int row = table.getSelectionModel().getMinSelectionIndex();
        if (row >= 0) {
            scrollToRow(row);
        }
    }

    /**
     * Publishes the selected rows.
     */
    final void updateSelectionSet()
    {
        List selected = new ArrayList();
        int[] indexes = table.getSelectedRows();
        for (int i = 0; i < indexes.length; i++) {
            if (indexes[i] < order.length) {
                selected.add(new Row(dataSource, order[indexes[i]]));
            }
        }
        selection.setValue(selected);
    }

    /**
     * Reads the rows, sorts them, and selects again the rows selected before.
     */
    final void rebuild()
    {
        List before = (List) selection.getValue();
        if (before.isEmpty()) {
            // Rows read again (Refresh All) show none while the source is not bound: those selected before.
            before = unread;
        }
        int count = dataSource == null || !dataSource.isBound() ? 0 : dataSource.getRowCount();
        Integer[] indexes = new Integer[count];
        for (int i = 0; i < count; i++) {
            indexes[i] = new Integer(i);
        }
        if (sortable && sortColumn >= 0 && sortColumn < shown.size()) {
            Arrays.sort(indexes, new RowOrder((TableColumnSpec) shown.get(sortColumn)));
        }
        // An edit open on a row set that lost or gained rows (a removed row) would write into
        // another row, or past the last one: it is dropped.
        if (table.isEditing() && order.length != count) {
            table.getCellEditor().cancelCellEditing();
        }
        order = new int[count];
        for (int i = 0; i < count; i++) {
            order[i] = indexes[i].intValue();
        }
        model.fireTableDataChanged();
        configureLayout();
        rows.setValue(getItems());
        selectMatchingRow(before);
        unread = dataSource != null && !dataSource.isBound() ? before : Collections.EMPTY_LIST;
        table.getTableHeader().repaint();
    }

    /** Selects again the shown rows that match the selected ones. */
    final void selectMatchingRow()
    {
        selectMatchingRow((List) selection.getValue());
    }

    /** Selects the shown rows that match the given ones. */
    private void selectMatchingRow(List before)
    {
        table.clearSelection();
        List items = getItems();
        for (int i = 0; i < items.size(); i++) {
            Row row = (Row) items.get(i);
            for (int j = 0; j < before.size(); j++) {
                Row old = (Row) before.get(j);
                if (selectionMatcher != null ? selectionMatcher.sameId(old, row)
                    : keyAttribute != null ? String.valueOf(old.get(keyAttribute)).equals(String.valueOf(row.get(keyAttribute)))
                    : old.equals(row)) {
                    table.getSelectionModel().addSelectionInterval(i, i);
                }
            }
        }
        updateSelectionSet();
    }

    /** Whether the cell filter lets the cell apply. */
    private boolean applies(Applicability filter, int row, TableColumnSpec column)
    {
        return filter == null || filter.applies(new Pair(new RowCell(dataSource, order[row]), column.getType()));
    }

    /** @return Whether the cell is highlighted. */
    final boolean isHighlighted(int row, int column)
    {
        return highlighter != null && applies(highlighter, row, (TableColumnSpec) shown.get(column));
    }

    /** @return The row's problems, or null when its values are not checked. */
    final SortedChangeSet getProblems(int row)
    {
        return validator == null ? null : validator.lookupCell(dataSource, order[row]);
    }

    /** The shown rows and columns. */
    final class Model extends AbstractTableModel
    {
        public int getRowCount()
        {
            return order.length;
        }

        public int getColumnCount()
        {
            return shown.size();
        }

        public String getColumnName(int column)
        {
            return ((TableColumnSpec) shown.get(column)).getTitle();
        }

        public Object getValueAt(int row, int column)
        {
            TableColumnSpec spec = (TableColumnSpec) shown.get(column);
            if (!applies(onUpdate, row, spec)) {
                return null;
            }
            // The cell's own value: a column's convert gives a widest form (CircuitColumn: the
            // range moved to the end's top port), not the value to show.
            return dataSource.getValue(order[row], spec.getType());
        }

        public boolean isCellEditable(int row, int column)
        {
            TableColumnSpec spec = (TableColumnSpec) shown.get(column);
            return editable && table.isEnabled() && spec.isEditable() && applies(onUpdate, row, spec)
                && spec.isSelectable(getValueAt(row, column), row, column);
        }

        public void setValueAt(Object value, int row, int column)
        {
            TableColumnSpec spec = (TableColumnSpec) shown.get(column);
            dataSource.setValue(order[row], spec.getType(), value);
        }

        /** Reads the rows again. */
        void rebuild()
        {
            FilterableTable.this.rebuild();
        }
    }

    /** Orders source rows by the values of one column. */
    private final class RowOrder implements Comparator
    {
        private final TableColumnSpec column;
        private final Comparator values;

        RowOrder(TableColumnSpec column)
        {
            this.column = column;
            this.values = column.getComparator();
        }

        public int compare(Object first, Object second)
        {
            Object a = dataSource.getValue(((Integer) first).intValue(), column.getType());
            Object b = dataSource.getValue(((Integer) second).intValue(), column.getType());
            int result;
            if (values != null) {
                result = values.compare(a, b);
            }
            else if (a == null || b == null) {
                result = a == null ? (b == null ? 0 : -1) : 1;
            }
            else if (a instanceof Comparable && a.getClass() == b.getClass()) {
                result = ((Comparable) a).compareTo(b);
            }
            else {
                result = a.toString().compareTo(b.toString());
            }
            return ascending ? result : -result;
        }
    }

    /** One row of the data source, for the cell filters. */
    private static final class RowCell implements Cell
    {
        private final ColumnTable source;
        private final int row;

        RowCell(ColumnTable source, int row)
        {
            this.source = source;
            this.row = row;
        }

        public Attribute[] getColumns()
        {
            return source.getColumns();
        }

        public Object getValue(Attribute column)
        {
            return source.getValue(row, column);
        }

        public boolean setValue(Attribute column, Object value)
        {
            return source.setValue(row, column, value);
        }

        public Publisher getIndex()
        {
            return new ValueHolder(new Decimal(row));
        }
    }

    /** Draws a cell with its column's renderer, then marks it highlighted or invalid. */
    private static final class MarkingRenderer implements TableCellRenderer
    {
        private final FilterableTable owner;
        private final TableCellRenderer renderer;

        MarkingRenderer(FilterableTable owner, TableCellRenderer renderer)
        {
            this.owner = owner;
            this.renderer = renderer;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
        {
            Component component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                column);
            if (!isSelected && owner.isHighlighted(row, table.convertColumnIndexToModel(column))) {
                component.setBackground(PortalLookAndFeel.getColor("Highlight"));
            }
            else if (!isSelected) {
                component.setBackground(table.getBackground());
            }
            if (component instanceof JComponent) {
                AbstractTableColumn.applyValidationColor(table, (JComponent) component, owner.getProblems(row));
            }
            return component;
        }
    }

    /** Reads the rows, or shows the columns, again when what they follow changes. */
    private static final class Refresh implements Notifiable
    {
        private final FilterableTable owner;
        private final boolean columns;

        Refresh(FilterableTable owner, boolean columns)
        {
            this.owner = owner;
            this.columns = columns;
        }

        public void update()
        {
            if (columns) {
                owner.completeColumns();
            }
            else {
                owner.rebuild();
            }
        }
    }
}
