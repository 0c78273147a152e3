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
			Object o,
			boolean b1,
			boolean b2,
			int i1,
			int i2,
			SortedChangeSet hint) {
		Component renderer;
		if (delegate instanceof CellRenderer) {
			renderer = ((CellRenderer) delegate).renderCell(
					table,
					o,
					b1,
					b2,
					i1,
					i2,
					hint);
		}
		else {
			renderer = delegate.getTableCellRendererComponent(
					table,
					o,
					b1,
					b2,
					i1,
					i2);
		}
		// Column -1 is read as the whole row object, which the filter then tests.
		Row row = (Row) table.getModel().getValueAt(i1, -1);
		// Selected cells keep the delegate's background.
		if (highlightFilter.applies(row) && !b1) {
			renderer.setBackground(Color.LIGHT_GRAY);
		}
		return renderer;
	}
	
	/**
	 * Plain Swing calls go through renderCell with an empty change set.
	 */
	public final Component getTableCellRendererComponent(
			JTable table,
			Object cellValue,
			boolean selected,
			boolean focused,
			int row,
			int col) {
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
