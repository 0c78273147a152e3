/*
 * Offers one checkbox per port, channel or CPU slot of a module type, laid out on a grid by slot
 * number and side, and reports which slots are ticked. Checkbox actions reach a single listener
 * with the panel as event source and the port key's name as command. Every checkbox and the panel
 * start disabled.
 */
package portal.diagnostics.ethernet;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import portal.ui.widgets.Widget;

import unnamed.Slot;
import unnamed.ToggleablePanel;

import wmt.common.gui.utilities.GridBagBuilder;

public final class PortCheckBoxPanel
	implements ActionListener, Widget
{
	private final FilterCheckBox[] items;
	private ToggleablePanel panel;
	private ActionListener listener;
	
	private static FilterCheckBox[] createItems(wmt.common.framework.ModuleType moduleType)
	{
        
		java.util.List slotTypes = new java.util.ArrayList();

        Slot[] slots = Slot.slotsOf(moduleType);
        
        for ( int index = 0; index < slots.length; index++ )
        {
            // Only slots that are ports, channels or the CPU get a checkbox, kept in the order
            // slotsOf returns.
            if ( slots[index].isPortChannelOrCpu() )
                slotTypes.add(new FilterCheckBox(slots[index].getDisplayName(), slots[index]));
        }
        
		return (FilterCheckBox[])slotTypes.toArray(new FilterCheckBox[0]);
	}

	public PortCheckBoxPanel(wmt.common.framework.ModuleType moduleType)
	{
        panel = new ToggleablePanel(new GridBagLayout());
		items = createItems(moduleType);
		layoutItems();
	}

	private void layoutItems()
	{
		FilterCheckBox[] cbs = this.items;
		for (int i=0,ie=cbs.length; i<ie; ++i)
		{
			FilterCheckBox cb = cbs[i];
			cb.setEnabled(false);
			panel.setEnabled(false);
			Slot type = cb.getType();
            // The slot number picks the grid column; the side picks the row.
            int pos = type.getNumber();
            
            /* side 0 spans both rows */
            if ( type.getSide() == 0 )
            {
                panel.add(cb, new GridBagBuilder(pos,1,(byte)0).setSpan(1,2).setAnchorWest().getConstraints());
            }
            else
            {
                panel.add(cb, new GridBagBuilder(pos,type.getSide(),(byte)0).getConstraints());                
            }

		}
	}

	/**
	 * Results follow the checkbox order, so ticked slots come back in slotsOf order.
	 */
	public Slot[] getSelectedPorts()
	{
		java.util.List slotTypes = new java.util.ArrayList();
		for (int i=0,ie=items.length; i<ie; ++i)
			if (items[i].isSelected())
				slotTypes.add(items[i].getValue());
		return (Slot[])slotTypes.toArray(new Slot[0]);
	}

	public JComponent getComponent()
	{
		return panel;
	}

    public void requestPanelFocus()
    {
        panel.grabFocus();
    }

	/**
	 * The panel is registered on each checkbox only once, however often this is called.
	 */
	public void setActionListener(ActionListener actionListener)
	{
		for (int i=0,ie=items.length; i<ie; ++i)
		{
			items[i].removeActionListener(this);
			items[i].addActionListener(this);
			// Every checkbox carries the port key's name as command, so the receiving listener
			// sees that name on each event.
			items[i].setActionCommand(DataKey.portKey.getName());
		}
		listener = actionListener;
	}

	public void actionPerformed(ActionEvent event)
	{
		// Replacing the source makes the whole panel, not the single checkbox, the origin the
		// listener sees; listener is assigned in the same call that registers the panel, so it is
		// set before any event arrives.
		event.setSource(this);
		listener.actionPerformed(event);
	}

	public void setPanelVisible(boolean visible)
	{
		panel.setVisible(visible);
	}
}
