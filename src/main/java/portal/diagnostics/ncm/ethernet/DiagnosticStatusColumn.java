/*
 * A table column with no cell editor, whose cells are all drawn by one StatusCellRenderer made
 * with the column itself.
 */
package portal.diagnostics.ncm.ethernet;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;

import unnamed.AbstractTableColumn;

/**
 * Holds the diagnostic status.
 */
public final class DiagnosticStatusColumn extends AbstractTableColumn
{
	/**
	 * One renderer instance serves every cell in this column.
	 */
	private final StatusCellRenderer renderer = new StatusCellRenderer(this);
	
	/**
	 * Constructor.
	 */
	protected DiagnosticStatusColumn(String s, Attribute attribute, boolean flag) 
	{
		// The flag argument is ignored; false is always passed up.
		super(s, attribute, false);
	}
	
    /* (non-Javadoc)
     * @see unnamed.AbstractTableColumn#createEditor()
     */
    @Override
	public final TableCellEditor createEditor()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see unnamed.AbstractTableColumn#getRenderer()
     */
    @Override
	public final TableCellRenderer getRenderer()
    {
        return renderer;
    }

}
