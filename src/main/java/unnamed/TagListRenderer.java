/*
 * Each render builds a new JLabel: a list value gets the empty or the list icon, a non-empty list
 * also gets its items as an HTML tooltip, and any other value gives a blank label.
 */
package unnamed;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Renders a list cell as an icon: one icon for an empty list,
 * another one with the items as tooltip otherwise.
 */
final class TagListRenderer extends DefaultTableCellRenderer {
	private Icon emptyIcon, listIcon;

	public TagListRenderer(BooleanTableCell cell, Icon emptyIcon, Icon listIcon) {
		this.emptyIcon = emptyIcon;
		this.listIcon = listIcon;
	}

	public final Component getTableCellRendererComponent(JTable table, Object value,
		boolean selected, boolean focused, int row, int column) {
		JLabel label = new JLabel();
		if (value instanceof List) {
			List list = (List) value;
			if (list.isEmpty()) label.setIcon(emptyIcon);
			else {
				label.setIcon(listIcon);
				label.setToolTipText(toHtmlTooltip(list));
			}
		}
		return label;
	}

	private static String toHtmlTooltip(List list) {
		String t = "<html><BODY>";
		for (Iterator i = list.iterator(); i.hasNext();) {
			// Every item is cast to String and followed by a break, so the list a, b gives
			// "<html><BODY>a<br>b<br></Body></html>"; a non-String item throws.
			t += (String) i.next() + "<br>";
		}
		return t += "</Body></html>";
	}
}
