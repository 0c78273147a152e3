package unnamed;

import javax.swing.JComponent;

/**
 * A tab of a tabbed chart view: shows the rows of the selected interval.
 */
public interface ItemPanel {

    /** Shows the rows of the interval. */
    void refresh(Interval interval);

    /** @return The component of the tab. */
    JComponent getPanel();
}
