package unnamed;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;

/**
 * A read-only column that shows the row's port (or other key) value, titled by its attribute.
 */
public final class RenderedCellPanel extends AbstractTableColumn
{
    private final TableCellRenderer renderer = new DefaultTableCellRenderer();

    public RenderedCellPanel(Attribute key)
    {
        super(String.valueOf(key), key, false);
    }

    /**
     * Sets the width in pixels (0 leaves it to the table) and whether it stays fixed.
     * @return this column
     */
    public final RenderedCellPanel configure(int width, boolean fixed)
    {
        setWidth(width, fixed);
        return this;
    }

    public final TableCellRenderer getCellRenderer()
    {
        return renderer;
    }

    public final TableCellEditor getCellEditor()
    {
        return null;
    }
}
