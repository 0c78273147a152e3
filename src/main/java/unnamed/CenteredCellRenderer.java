/*
 * Wraps another table cell renderer and lets it draw each cell. Empty cells are forced to the
 * unselected state, and the text of the result is centred when it is a JLabel.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

final class CenteredCellRenderer implements TableCellRenderer {
	private TableCellRenderer delegate;

	CenteredCellRenderer(CalendarPanel pCalendar, TableCellRenderer pDelegate) {
		delegate = pDelegate;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// empty cells are never drawn as selected
		boolean selected = isSelected && value != null;
		Component l;
		// The label is centred only when the delegate returns a JLabel; any other component is
		// passed back unchanged.
		if ((l = this.delegate.getTableCellRendererComponent(table, value, selected, isSelected, row, column)) instanceof JLabel) {
			((JLabel) l).setHorizontalAlignment(SwingConstants.CENTER);
		}

		return l;
	}
}
