package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.gui.utilities.ActionIcons;

/**
 * Draws table column headers with a sort arrow on the sorted column. It reuses one JLabel and
 * takes the sort state from the owner's SelectableTableModel. Each call also updates the label's
 * accessible description through SortableTable.
 */
final class SortHeaderRenderer extends DefaultTableCellRenderer {

	/**
	 * One label is shared across all header cells, so each call must reset its text and icon
	 * before returning it.
	 */
	private JLabel label = new JLabel ();
	private ImageIcon ascendingIcon;
	private ImageIcon descendingIcon;
	private SortableTable owner;

	public SortHeaderRenderer(SortableTable owner) {
		this.owner = owner;
		this.label.setHorizontalTextPosition (SwingConstants.LEADING);
		// The look-and-feel border and font are applied only when UIManager defines them;
		// otherwise the JLabel defaults stay.
		Border border = UIManager.getBorder ("TableHeader.cellBorder");
		if (border != null) {
			this.label.setBorder (border);
		}
		Font font = UIManager.getFont ("Table.font");
		if (font != null) {
			this.label.setFont (font);
		}
		// The icons are resolved relative to this renderer through ActionIcons.
		this.ascendingIcon = ActionIcons.loadIcon(this, "sort_up.gif");
		this.descendingIcon = ActionIcons.loadIcon(this, "sort_down.gif");
	}

	/** Gets the component to draw the sort indicators in the column headers. */
	public final Component getTableCellRendererComponent (JTable table, final Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The header text comes from the table, not from the value argument. A leading space
		// separates it from the edge.
		String headerText = table.getColumnName (column);
		// The view column is converted to its model index so the match below still holds after the
		// user reorders columns.
		int columnIndex = table.convertColumnIndexToModel (column);
		if (headerText != null) {
			label.setText (" " + headerText);
		} else {
			label.setText ("");
		}
		SelectableTableModel model = owner.getSortModel();
		if (model.getSelectedIndex() == columnIndex) {
			// If selection is enabled, the descending icon is shown; otherwise the ascending one.
			if (model.isSelectionEnabled()) {
				label.setIcon (this.descendingIcon);
				SortableTable.setAccessibleDescription (owner, label, headerText, AttributeKeys.sortDescending.format(false, new String[0]));
			} else {
				label.setIcon (this.ascendingIcon);
				SortableTable.setAccessibleDescription (owner, label, headerText, AttributeKeys.sortAscending.format(false, new String[0]));
			}
		} else {
			// Unsorted columns clear both the icon and the accessible sort description.
			label.setIcon (null);
			SortableTable.setAccessibleDescription (owner, label, headerText, "");
		}
		return label;
	}

}
