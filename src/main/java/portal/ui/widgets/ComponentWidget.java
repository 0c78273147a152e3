package portal.ui.widgets;

import javax.swing.JComponent;

/**
 * A widget that provides a further Swing component.
 * @see Widget
 */
public interface ComponentWidget extends Widget
{
	/**
	 * Returns a Swing component of the widget.
	 */
	JComponent getLabelComponent ();
}
