package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Publisher;

import wmt.common.framework.SortedChangeSet;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * The base of the columns of a {@link FilterableTable}: the header title, the row attribute shown,
 * whether the column can be edited, its width, display settings and sort order.
 * <p>
 * A column gives its renderer and editor under the names getCellRenderer or getRenderer and
 * getCellEditor, getEditor or createEditor, and tells whether a cell may be selected under the
 * names isSelectable, isEditable, isValidCell or containsValue; each name here reaches the one it
 * wrote. A column with no renderer or editor gets the table's defaults, and one that does not tell
 * lets the cells of an editable column be selected.
 */
public abstract class AbstractTableColumn implements TableColumnSpec
{
    private static final Notifiable.Implementation RENDERER = new Notifiable.Implementation(TableCellRenderer.class,
        new Class[0], new String[] {"getCellRenderer", "getRenderer"}, AbstractTableColumn.class, true);
    private static final Notifiable.Implementation EDITOR = new Notifiable.Implementation(TableCellEditor.class,
        new Class[0], new String[] {"getCellEditor", "getEditor", "createEditor"}, AbstractTableColumn.class, true);
    private static final Notifiable.Implementation SELECTABLE = new Notifiable.Implementation(boolean.class,
        new Class[] {Object.class, int.class, int.class},
        new String[] {"isSelectable", "isEditable", "isValidCell", "containsValue", "isEnabledAt"},
        AbstractTableColumn.class, true);

    private final String title;
    private final Attribute type;
    private final boolean editable;
    private final Publisher visibility;
    private int width = 75;
    private boolean fixedWidth;
    private DisplaySettings layout = new DisplaySettings();
    private int sortOrder = -1;
    private boolean descending;
    private boolean centered;
    /** Option flags; flag 0 (set unless cleared): the column sorts. */
    private int flags = 1;
    /** The table the column was last built for. */
    ColumnTable table;

    /**
     * @param title         The header text.
     * @param type          The row attribute whose values the column shows.
     * @param editable      Whether the column's cells can be edited.
     */
    protected AbstractTableColumn(String title, Attribute type, boolean editable)
    {
        this.title = title;
        this.type = type;
        this.editable = editable;
        this.visibility = null;
    }

    /**
     * @param visibility    The column's cells can be edited while this holds true.
     */
    protected AbstractTableColumn(String title, Attribute type, Publisher visibility)
    {
        this.title = title;
        this.type = type;
        this.editable = true;
        this.visibility = visibility;
    }

    /**
     * Shows a cell's validation problems: a cell with problems gets the invalid-field background
     * and the problems as its tool tip.
     */
    public static void applyValidationColor(JTable table, JComponent component, SortedChangeSet problems)
    {
        if (problems != null && !problems.isEmpty()) {
            component.setBackground(PortalLookAndFeel.getColor("InvalidField"));
            component.setToolTipText(problems.describeAll());
        }
        else if (component.getBackground() == null) {
            component.setBackground(table == null ? Color.WHITE : table.getBackground());
        }
    }

    public final Attribute getType()
    {
        return type;
    }

    public final String getTitle()
    {
        return title;
    }

    public boolean isEditable()
    {
        return editable && (visibility == null || Boolean.TRUE.equals(visibility.getValue()));
    }

    /**
     * @return Whether the cell may be selected with the mouse (and so edited).
     */
    public boolean isSelectable(Object value, int row, int column)
    {
        return selectable("isSelectable", value, row, column);
    }

    public boolean isValidCell(Object value, int row, int column)
    {
        return selectable("isValidCell", value, row, column);
    }

    public boolean isEnabledAt(Object value, int row, int column)
    {
        return selectable("isEnabledAt", value, row, column);
    }

    /**
     * @return The renderer the column wrote, or null for the table's default.
     */
    public TableCellRenderer getCellRenderer()
    {
        return (TableCellRenderer) written(RENDERER, "getCellRenderer");
    }

    public TableCellRenderer getRenderer()
    {
        return (TableCellRenderer) written(RENDERER, "getRenderer");
    }

    public TableCellRenderer createRenderer(ColumnTable table)
    {
        this.table = table;
        return centered ? new CenteredRenderer(getCellRenderer()) : getCellRenderer();
    }

    /**
     * Centres the column's cells.
     *
     * @return This column.
     */
    public final AbstractTableColumn centered()
    {
        this.centered = true;
        return this;
    }

    /** Shows the cells of its renderer (or of a plain one) centred. */
    private static final class CenteredRenderer implements TableCellRenderer
    {
        private final TableCellRenderer renderer;

        CenteredRenderer(TableCellRenderer renderer)
        {
            this.renderer = renderer != null ? renderer : new DefaultTableCellRenderer();
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
            boolean focused, int row, int column)
        {
            Component cell = renderer.getTableCellRendererComponent(table, value, selected, focused, row, column);
            if (cell instanceof JLabel) {
                ((JLabel) cell).setHorizontalAlignment(SwingConstants.CENTER);
            }
            return cell;
        }
    }

    /**
     * @return The editor the column wrote, or null for the table's default.
     */
    public TableCellEditor getCellEditor()
    {
        return (TableCellEditor) written(EDITOR, "getCellEditor");
    }

    public TableCellEditor getEditor()
    {
        return (TableCellEditor) written(EDITOR, "getEditor");
    }

    public TableCellEditor createEditor()
    {
        return (TableCellEditor) written(EDITOR, "createEditor");
    }

    public TableCellEditor createEditor(ColumnTable table)
    {
        return getCellEditor();
    }

    /**
     * The column's own answer, unless it wrote none or wrote it under the name called (then the call
     * comes from its own method through super): then whether the column is editable.
     */
    private boolean selectable(String called, Object value, int row, int column)
    {
        String name = SELECTABLE.nameIn(this);
        if (name == null || name.equals(called)) {
            return isEditable();
        }
        return ((Boolean) SELECTABLE.invoke(this, new Object[] {value, new Integer(row), new Integer(column)}))
            .booleanValue();
    }

    /** As {@link #selectable}, for the renderer and editor: null when the column wrote none. */
    private Object written(Notifiable.Implementation method, String called)
    {
        String name = method.nameIn(this);
        return name == null || name.equals(called) ? null : method.invoke(this);
    }

    /**
     * @param width         The width in pixels.
     * @param fixed         Whether the column keeps that width when the table is resized.
     */
    public final void setWidth(int width, boolean fixed)
    {
        this.width = width;
        this.fixedWidth = fixed;
    }

    /**
     * As {@link #setWidth}.
     *
     * @return This column.
     */
    public final AbstractTableColumn withWidth(int width, boolean fixed)
    {
        setWidth(width, fixed);
        return this;
    }

    public final void setColumnWidth(int width, boolean fixed)
    {
        setWidth(width, fixed);
    }

    public final void setPreferredWidth(int width, boolean fixed)
    {
        setWidth(width, fixed);
    }

    public final int getWidth()
    {
        return width;
    }

    public final boolean isFixedWidth()
    {
        return fixedWidth;
    }

    public final void setFilter(DisplaySettings layout)
    {
        this.layout = layout;
    }

    public final DisplaySettings getLayout()
    {
        return layout;
    }

    public boolean isHidden()
    {
        return !layout.isVisible();
    }

    /**
     * @return Whether the cell's value is drawn; by default every one is.
     */
    public boolean isVisible(Object value, int row, int column)
    {
        return true;
    }

    /**
     * Makes the table sort by this column when it is built; of several such columns the one with
     * the lowest order wins.
     *
     * @return This column.
     */
    public final TableColumnSpec withSortOrder(int order, boolean descending)
    {
        this.sortOrder = order;
        this.descending = descending;
        return this;
    }

    /**
     * @return The sort order given by {@link #withSortOrder}, or -1 when none was.
     */
    public final int getSortOrder()
    {
        return sortOrder;
    }

    public final boolean isDescending()
    {
        return descending;
    }

    public boolean isSortable()
    {
        return (flags & 1) != 0;
    }

    /**
     * @return The mouse cursor over the column's cells, or null for the table's.
     */
    public Cursor getCursor()
    {
        return null;
    }

    /**
     * @return The order of the column's values when sorted, or null for their natural order.
     */
    public Comparator getComparator()
    {
        return null;
    }

    /**
     * @return The widest form of a value of the attribute (CircuitColumn: a range of the same size
     *         at the top port), not the value shown; by default the value itself.
     */
    public Object convert(Object value)
    {
        return value;
    }

    /**
     * @return The publishers on which {@link #convert} depends; by default none.
     */
    public Dependency[] getConverters()
    {
        return new Dependency[0];
    }

    public String toString()
    {
        return title;
    }

    /** Sets or clears an option flag; flag 0 says whether the column sorts. */
    public final void setFlag(int flag, boolean on)
    {
        flags = on ? flags | (1 << flag) : flags & ~(1 << flag);
    }

    /** The rows of the table the column was last built for, as {@link portal.publishers.Row}s. */
    public final List getRows()
    {
        List rows = new ArrayList();
        for (int i = 0; table != null && i < table.getRowCount(); i++)
        {
            rows.add(new portal.publishers.Row(table, i));
        }
        return rows;
    }

    /** The value a cell offers for its current value: by default the current value itself. */
    public Object resolveValue(Object current)
    {
        return current;
    }
}
