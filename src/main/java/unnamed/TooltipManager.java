/*
 * Keeps tooltip segments in a map sorted by layer key. After each change, it joins them in key
 * order with <br> into one HTML tooltip on the component, or clears the tooltip when no segment
 * remains.
 */
package unnamed;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JComponent;

/**
 * Present multiple text segments for tooltips. Your segments layer and do so in a predetermined order.
 */
public final class TooltipManager
{
	public TooltipManager(JComponent screenElement)
	{
		this.component = screenElement;
	}


	/**
	 * Layer keys must be comparable with one another, since the TreeMap compares them.
	 */
	public final void setTooltip(Comparable layer, String notice)
	{
		// A null text removes that layer, and setting a layer again replaces its text.
		if(notice == null)
		{
			tooltips.remove(layer);
		}
		else
		{
			tooltips.put(layer,notice);
		}

		// flatten collection
		StringBuffer local = new StringBuffer();
		for(Iterator<String> iter=tooltips.values().iterator();iter.hasNext();)
		{
			if(local.length() != 0)
			{
				local.append("<br>");
			}
			local.append(iter.next());
		}

		if(local.length() == 0)
		{
			component.setToolTipText(null);
		}
		else
		{
			local.insert(0,"<html>");
			local.append("</html>");
			component.setToolTipText(local.toString());
		}
	}

	private final JComponent component;
	private final SortedMap<Comparable,String> tooltips = new TreeMap<Comparable,String>();
}
