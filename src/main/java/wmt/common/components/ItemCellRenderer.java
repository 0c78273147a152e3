/*
 * Renders each RingGroup in a list with its icon and name. The row is enabled only when the
 * dialog's mappingSource is bound and access$800 gives a non-empty result for that item under the
 * bound map.
 */
package wmt.common.components;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

final class ItemCellRenderer extends DefaultListCellRenderer
{
	private PartnerDialog owner;

	ItemCellRenderer(PartnerDialog owner)
	{
		super();
		this.owner = owner;
	}

	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		RingGroup item = (RingGroup) value;
		setIcon(item.getIcon());
		setText(item.getName());

		setEnabled(owner.mappingSource.isBound() && PartnerDialog.access$800(owner, item, (Map) owner.mappingSource.getValue()).size() != 0);
		return this;
	}
}
