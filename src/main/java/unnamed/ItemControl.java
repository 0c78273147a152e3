package unnamed;

import javax.swing.JComponent;

/**
 * An item of a selectable item panel, shown by one component.
 */
interface ItemControl {

    /** @return The component that shows the item. */
    JComponent getComponent();
}
