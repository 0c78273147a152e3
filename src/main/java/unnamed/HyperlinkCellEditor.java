/*
 * Cell editor that never actually starts editing. Any mouse click from a JTable that lands on a
 * row fires the owner's listener, with an ActionEvent whose id is that row index and whose command
 * is "hyperlink". The editor component is the default renderer showing the formatted link.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Cell editor for hyperlink cells; a click fires the owner's action.
 * 
 */
final class HyperlinkCellEditor extends AbstractCellEditor
												implements TableCellEditor
{
	private final TableCellRenderer renderer = new DefaultTableCellRenderer();
	private HyperlinkColumn owner;
	
	HyperlinkCellEditor( final HyperlinkColumn owner )
	{
		super();
		this.owner = owner;
	}
	
	public Component getTableCellEditorComponent(final JTable table,
																							final Object value,
																							final boolean isSelected,
																							final int rowIndex,
																							final int columnIndex)
	{
		// Renders the cell as selected and without focus, whatever flags are passed in.
		return renderer.getTableCellRendererComponent(
			table,
			HyperlinkColumn.formatLink(value.toString()),
			true,
			false,
			rowIndex,
			columnIndex);
	}
	
	public boolean isCellEditable(final EventObject e)
	{
		// Events that are not mouse clicks coming from a JTable are rejected before any row
		// lookup.
		if( false == ( e instanceof MouseEvent )
		||		( (MouseEvent)e ).getClickCount() < 1
		||	false == ( e.getSource() instanceof JTable ) )
		{
			return false;
		}
		
		Point pt = ( (MouseEvent)e ).getPoint();
		
		JTable table = (JTable)e.getSource();
		
		int rowIndex = table.rowAtPoint(pt);
		// rowAtPoint returns -1 for points below the last row, so such clicks fire nothing.
		if ( rowIndex != -1 )
		{
			owner.listener.actionPerformed(
				new ActionEvent(this, rowIndex, "hyperlink"));
		}
		
		// Always false, so the click works only as a link action and the table never enters edit
		// mode.
		return false;
	}
	
	public Object getCellEditorValue()
	{
		return AttributeKeys.LINK_CELL_VALUE.format(false);
	}
}
