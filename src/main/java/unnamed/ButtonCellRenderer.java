/*
 * Renders table cells by handing back the owning editor's single shared browse button, enabled or
 * disabled per cell through the owner's isEnabledAt check on the value, row and column.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class ButtonCellRenderer implements TableCellRenderer {
	private ButtonCellEditorBase owner;
	
	ButtonCellRenderer(ButtonCellEditorBase controller) {
		this.owner = controller;
	}
	
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		owner.browseButton.setEnabled(owner.isEnabledAt(value, row, column));
		// The same button instance is painted for every cell, so its background is reset each time
		// to the default of a fresh JButton.
		owner.browseButton.setBackground(new JButton().getBackground());
		return owner.browseButton;
	}
}
