package unnamed;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import portal.config.circuits.CircuitRange;
import wmt.common.framework.Category;
import wmt.common.framework.LocatedName;
import wmt.common.framework.SortedChangeSet;

/**
 * Renders circuit range cells.
 */
final class CircuitTableCellRenderer extends DefaultTableCellRenderer implements CellRenderer {
	
	private final JLabel label = new JLabel();
	
	private CircuitColumn handler;
	
	private CircuitTableCellRenderer(CircuitColumn handler, byte ignored) {
		this.handler = handler;
	}
	
	/**
	 * Renders a circuit range.
	 * If the column handler delegates the cell, the handler's renderer is used.
	 * Otherwise a right aligned label shows the range, and an unusable value
	 * is added to the change set.
	 */
	public final Component renderCell(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col, SortedChangeSet vcs) {
		
		// A dummy value is rendered only to obtain the base colors, font and border for this cell
		// state.
		DefaultTableCellRenderer defaultRendered = (DefaultTableCellRenderer)super.getTableCellRendererComponent(table, "hi", isSelected, hasFocus, row, col);
		AbstractTableColumn.applyValidationColor(table, defaultRendered, vcs);
		
		// Delegated cells are drawn entirely by the handler's row model, skipping the range label
		// and its check.
		if (handler.isDelegated(value, row, col)) {
			
			final JComponent rendered = (JComponent)handler.rowModel.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			AbstractTableColumn.applyValidationColor(table, rendered, vcs);
			return rendered;
		}
		
		// Throws ClassCastException if a non-delegated cell holds something other than a
		// CircuitRange.
		final CircuitRange range = (CircuitRange)value;
			
		label.setHorizontalAlignment(RIGHT);
		label.setFont(defaultRendered.getFont());
		label.setBorder(defaultRendered.getBorder());
		label.setBackground(defaultRendered.getBackground());
		label.setForeground(defaultRendered.getForeground());
		label.setOpaque(true);
		// A null or invalid range shows as an empty cell.
		if ((range != null) && range.isValid()) {
			label.setText(range.toDisplayString());
		}
		else {
			label.setText("");
		}
		
		// An unusable value adds a SECOND-category entry before coloring, so the label picks up
		// the validation color.
		if (!CircuitColumn.isUsable(value)) {
			
			vcs.addAll(new SortedChangeSet(new LocatedName(Category.SECOND, Messages.INVALID_CIRCUIT.format(false, new String[0]))));
		}
			
		AbstractTableColumn.applyValidationColor(table, label, vcs);
			
		return label;
	}
	
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		// Uses a fresh change set per call, so validation entries here are not kept by the caller.
		return renderCell(table, value, isSelected, hasFocus, row, col,
				new SortedChangeSet());
	}

	CircuitTableCellRenderer(CircuitColumn handler) {
		this(handler, (byte) 0);
	}
}
