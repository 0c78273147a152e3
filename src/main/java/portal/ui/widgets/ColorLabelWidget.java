/*
 * Shows a status as a JLabel with a RoundedIcon whose text and color follow a bound publisher.
 * putColor records a text and color pair for each state value in colorMap, and bind wires the
 * channel to a StatusLabelUpdater that holds both this widget and the channel. The icon is created
 * with this widget in a field initializer, which runs before the constructor body, so it exists
 * when the label is built.
 */
package portal.ui.widgets;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import portal.publishers.Publisher;

import unnamed.Pair;

public final class ColorLabelWidget
	implements Widget
{
	final JLabel label;

	private ComponentBinder binding = new ComponentBinder();
	Color color;
	private Icon icon = new RoundedIcon(this);

	static final Color defaultColor = Color.LIGHT_GRAY;
	public static final Color darkColor = new Color(0x16e60e).darker();
	public static final Color cyan = Color.CYAN;
	public static final Color lightColor = new Color(0x9c7d5d);

	final Map colorMap = new HashMap();


	public ColorLabelWidget()
	{
		this.label = new JLabel(null, this.icon, SwingConstants.LEFT);
		this.label.setIconTextGap(2);
		this.label.setName("boolean");
		// Fixes the minimum and preferred sizes at those computed for the label before any text is
		// set, so later text changes do not alter what these report.
		this.label.setMinimumSize(this.label.getMinimumSize());
		this.label.setPreferredSize(this.label.getPreferredSize());
	}


	public final void bind(Publisher stateChannel)
	{
		this.binding.bind(stateChannel, this.label, new StatusLabelUpdater(this, stateChannel));
	}


	public final JComponent getComponent()
	{
		return this.label;
	}


	public final void putColor(Object defaultValue, String defaultText, Color defaultColor)
	{
		// A later call with an equal value replaces the earlier pair, because HashMap keeps one
		// entry per key.
		this.colorMap.put(defaultValue, Pair.create(defaultText, defaultColor));
	}
}
