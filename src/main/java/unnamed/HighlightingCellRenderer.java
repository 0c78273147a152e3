/*
 * Wraps another table cell renderer and paints a light gray background behind rows that a filter
 * accepts. Both entry points go through renderCell. It uses the delegate's renderCell with the
 * change hint when the delegate is a CellRenderer, and the standard Swing call otherwise. It then
 * tests the row object.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Row;
import wmt.common.framework.SortedChangeSet;

public final class HighlightingCellRenderer implements TableCellRenderer, CellRenderer {
	private final TableCellRenderer delegate;
	private final Applicability highlightFilter;
	
	public HighlightingCellRenderer(
			TableCellRenderer delegate,
			Applicability highlightFilter) {
		this.delegate = delegate;
		this.highlightFilter = highlightFilter;
	}
	
	public final Component renderCell(
			JTable table,
			Object value,
			boolean selected,
			boolean focused,
			int rowIndex,
			int columnIndex,
			SortedChangeSet hint) {
		Component renderer;
		if (delegate instanceof CellRenderer) {
			renderer = ((CellRenderer) delegate).renderCell(
					table,
					value,
					selected,
					focused,
					rowIndex,
					columnIndex,
					hint);
		}
		else {
			renderer = delegate.getTableCellRendererComponent(
					table,
					value,
					selected,
					focused,
					rowIndex,
					columnIndex);
		}
		// The whole Row is read from the table model through column -1 and handed to the filter.
		Row row = (Row) table.getModel().getValueAt(rowIndex, -1);
		// Selected cells are never tinted, so the delegate's selection background stays visible.
		if (highlightFilter.applies(row) && !selected) {
			renderer.setBackground(Color.LIGHT_GRAY);
		}
		return renderer;
	}
	
	public final Component getTableCellRendererComponent(
			JTable table,
			Object cellValue,
			boolean selected,
			boolean focused,
			int row,
			int col) {
		// Plain Swing callers supply no change hint, so a new SortedChangeSet is passed.
		return renderCell(
				table,
				cellValue,
				selected,
				focused,
				row,
				col,
				new SortedChangeSet());
	}
}
