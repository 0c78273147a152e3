/*
 * Renders list values that are JComponents by recolouring the stored component and returning it;
 * any other value falls back to the default label renderer.
 */
package wmt.common.gui.utilities;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * Renders JComponent list values directly, with alternating row backgrounds.
 */
public final class ComponentListRenderer extends DefaultListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		if (value instanceof JComponent)
		{
			Component component = (Component)value;
			if (isSelected)
			{
				component.setBackground(list.getSelectionBackground());
				component.setForeground(list.getSelectionForeground());
			}
			else
			{
				// Unselected rows alternate by index: row 0 gets the list background, row 1 the
				// look-and-feel "Highlight" colour, row 2 the list background again.
				component.setBackground(index%2==0 ? list.getBackground() : PortalLookAndFeel.getColor("Highlight"));
				component.setForeground(list.getForeground());
			}
			return component;
		}
		else
		{
			return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		}
	}
}
