package unnamed;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.Widget;
import wmt.common.gui.utilities.GuiIcons;

/**
 * Binds label components to publishers and shows the label.
 */
public class CheckItemLabelWidget implements Widget
{
    private ComponentBinder binding;
    /** Label text. */
    JLabel label;
    /** Icons. */
    private ImageIcon icon;

	/**
	 * Creates the widget.
	 * @param component The component to bind to.
	 * @param source The source to use for visibility.
	 * @param text Text to display.
	 */
    public CheckItemLabelWidget(final JComponent component, final Publisher source, final String text)
    {
        binding = new ComponentBinder();
        label = new JLabel();
        icon = GuiIcons.LABEL.getIcon();

        // Use the label icon.
		label.setIcon(icon);

        // Pad the label on the left and bottom.
        final int top = 0;
        // Empty border of 7 pixels on the left and 6 at the bottom.
        label.setBorder(BorderFactory.createEmptyBorder(top, 7, 6, 0));

        label.setText(text);

        // Associate bindings to this one.
        binding.bind(source, component, new LabelVisibilityUpdater(this, source));
    }

	/**
	 * {@inheritDoc}
	 */
	public final JComponent getComponent()
    {
        return label;
    }

    public CheckItemLabelWidget()
    {
    	super();
    }

    /**
     * Scales micro units to integer values.
     */
	public static int scaleMicros(final long value, final int multiple)
	{
	    	// The multiple is widened to long before the multiplication. For example, 3 ×
	    	// 2,500,000 / 1,000,000 gives 7.
	    	return (int)Math.floor((long)multiple * value / 1000000);
	}

	/**
	 * Converts micro to whole units.
	 */
	public static int toWholeUnits(final long micro)
	{
	    	// Long division already truncates toward zero, so floor changes nothing. For example,
	    	// 1,999,999 gives 1.
	    	return (int)Math.floor(micro / 1000000);
	}

	/**
	 * Divides and rounds up.
	 */
	public static int divideRoundUp(final long divisor, final long value)
	{
	    	// Get number.
	    	int rounded = (int)(value / divisor);
	    	// Remainder.
	  	long back = value % divisor;
	    	// Adds one when the division has a remainder. For example, 7 / 2 gives 4, and 6 / 2
	    	// gives 3.
	    	if (back == 0)
	    		return rounded;
	    	else
	    		return rounded = rounded + 1;
	}
}
