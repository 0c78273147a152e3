/*
 * Shows a range as one read-only column; the row count is the range size, and row i holds an HTML
 * label for port min + i.
 */
package portal.config.circuits;

import javax.swing.table.AbstractTableModel;

import unnamed.AttributeKeys;

/**
 * A single-column table model listing the port numbers of a range.
 */
public final class CircuitTableModel extends AbstractTableModel
{
	private final PortRange source;

	public CircuitTableModel(PortRange range)
	{
		source = range;
	}

	public final String getColumnName(int column)
	{
		// Every column index gets the same header text.
		return AttributeKeys.header.text(false, new String[] {});
	}

	public final int getColumnCount()
	{
		return 1;
	}

	public final int getRowCount()
	{
		return source.getSize();
	}

	public final boolean isCellEditable(int row, int column)
	{
		return false;
	}

	public final Object getValueAt(int row, int column)
	{
		// Example: for a range with minimum 5, row 2 shows port 7 after the row label and two
		// spaces.
		int n = source.getMin() + row;
		StringBuffer tip = new StringBuffer("<html>");
		tip.append(new StringBuffer().append(AttributeKeys.rowLabel.text(false, new String[] {})).append(" ").toString());
		tip.append(" ");
		tip.append(n);
		tip.append("</html>");

		return tip.toString();
	}
}
