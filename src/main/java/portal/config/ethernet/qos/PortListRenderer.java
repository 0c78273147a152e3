/*
 * List renderer that prefixes Decimal values with "Q", so a Decimal printing as 3 shows as Q3. Any
 * other value, including null, goes to the default renderer unchanged.
 */
package portal.config.ethernet.qos;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import unnamed.Decimal;

final class PortListRenderer extends DefaultListCellRenderer
{
	PortListRenderer()
	{
		super();
	}

	public final Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus)
	{
		if (value instanceof Decimal)
		{
			final StringBuffer append = new StringBuffer().append("Q");
			return super.getListCellRendererComponent(list, append.append(value).toString(), index, isSelected, cellHasFocus);
		}
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
