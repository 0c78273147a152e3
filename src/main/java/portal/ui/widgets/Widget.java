/*
 * Common contract for widgets: each exposes the single Swing component to place in a layout.
 */
package portal.ui.widgets;

import javax.swing.JComponent;

public interface Widget
{
    JComponent getComponent();
}
