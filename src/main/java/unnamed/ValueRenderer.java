/*
 * Renders list and table cells by turning each value into display text and passing it to a newly
 * created Swing default renderer on every call. toDisplayValue maps Slot values, the
 * HeaderRowTableModel placeholder and collections, and passes any other value through unchanged.
 */
package unnamed;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public final class ValueRenderer implements ListCellRenderer, TableCellRenderer
{
	public ValueRenderer(final byte b)
	{
	}

	public ValueRenderer()
	{
	}

	public final Component getTableCellRendererComponent(
			final JTable table,
			final Object value,
			final boolean isSelected,
			final boolean hasFocus,
			final int row,
			final int column)
	{
		final Object displayValue = toDisplayValue(value);
		return new DefaultTableCellRenderer()
				.getTableCellRendererComponent(
						table, displayValue, isSelected, hasFocus,
						row, column);
	}

	private Object toDisplayValue(Object value)
	{
		if (value instanceof Slot) {
			final Slot desc = (Slot) value;
			// UNKNOWN is checked before isSpecial, so the unknown-slot key wins for that slot.
			// Special slots show the fixed text "AP1".
			if (desc == Slot.UNKNOWN) {
				// The key object itself is returned rather than formatted text, so the default
				// renderer displays its toString.
				value = AttributeKeys.unknownSlot;
			}
			else if (desc.isSpecial()) {
				value = "AP1";
			}
			else {
				value = desc.getDisplayName();
			}

		}
		else if (value == HeaderRowTableModel.placeholder) {
			value =
					AttributeKeys.placeholderText.format(false, new String[0]);

		}
		else if (value instanceof Collection) {
			final Collection coll = (Collection) value;
			final StringBuffer sb = new StringBuffer();
			final Iterator it = coll.iterator();
			while (it.hasNext()) {
				final Object item = it.next();
				if (sb.length() > 0) {
					sb.append(",");
				}
				// Items are converted recursively and joined with commas, so a collection holding
				// two slots shows as "name1,name2". An empty collection shows as an empty string.
				sb.append(this.toDisplayValue(item));
			}

			value = sb.toString();
		}
		return value;
	}

	public final Component getListCellRendererComponent(
			final JList list,
			final Object value,
			final int index,
			final boolean isSelected,
			final boolean cellHasFocus)
	{
		final Object displayValue = toDisplayValue(value);
		return new DefaultListCellRenderer()
				.getListCellRendererComponent(
						list, displayValue, index, isSelected,
						cellHasFocus);
	}
}
