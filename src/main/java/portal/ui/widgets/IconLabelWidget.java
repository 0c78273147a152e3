/*
 * Shows an icon chosen by the combined values of several state channels. setStates fills states
 * with one placeholder per channel and binds each channel to a ChannelSelectAction that carries
 * its index; stateChanged then looks up the whole states list in iconCache, whose keys putIcon
 * stores as lists. Because list equality compares element by element, a registered combination
 * matches only when every position is equal. With no match, the placeholder icon passed to the
 * constructor is shown disabled.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.Publisher;

import unnamed.ToggleablePanel;

public final class IconLabelWidget implements Widget
{
	Icon icon;
	final JLabel iconLabel = new JLabel();
	final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());

	final ArrayList states = new ArrayList();
	final Map iconCache = new HashMap();

	/**
	 * Put in a channel's slot while it has no value.
	 */
	static Object placeholder = new Object();


	public IconLabelWidget(Icon placeholder)
	{
		panel.add(iconLabel, BorderLayout.CENTER);

		this.icon = placeholder;
		this.iconLabel.setIcon(icon);

		panel.setComponentEnabled(iconLabel, false);
	}


	public final JComponent getComponent()
	{
		return panel;
	}


	public final void setStates(Publisher[] stateChannels)
	{
		// Starts a fresh list of the channels' length, so each index i given to a
		// ChannelSelectAction has a slot to set.
		states.clear();
		states.ensureCapacity(stateChannels.length);

		for (int i=0; i < stateChannels.length; i++)
		{
			states.add(placeholder);
			int index = i;
			new ComponentBinder().bind(stateChannels[i], panel, new ChannelSelectAction(this, index, stateChannels));
		}
	}

	public final void putIcon(Object[] states, Icon newIcon)
	{
		iconCache.put(Arrays.asList(states), newIcon);
	}


	// Records the channel's current state and shows the icon registered for the resulting combination of states.
	final void stateChanged(int index, Publisher channel)
	{
		states.set(index, channel.hasValue() ? channel.getValue() : placeholder);

		// Example: with two channels holding "a" and "b", states is [a, b] and finds an icon
		// registered by putIcon(new Object[] {"a", "b"}, icon), since ArrayList and Arrays.asList
		// lists with equal elements are equal and hash alike.
		Object stateIcon = iconCache.get(states);
		if (stateIcon != null)
		{
			iconLabel.setIcon((Icon)stateIcon);
			panel.setComponentEnabled(iconLabel, true);
			return ;
		}

		iconLabel.setIcon(icon);
		panel.setComponentEnabled(iconLabel, false);
	}
}
