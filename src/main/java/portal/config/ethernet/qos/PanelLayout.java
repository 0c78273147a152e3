package portal.config.ethernet.qos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.LayoutManager;

/**
 * Helper class to determine the size of the editor panel.
 */
final class PanelLayout implements LayoutManager {
    final CellPopupEditor owner;

    /**
     * Class constructor.
     *
     * @param owner the parent object
     */
    PanelLayout(CellPopupEditor owner) {
        this.owner = owner;
    }

    /**
     * Performs the layout work in the specified container.
     *
     * @param parent the container in which to do the layout.
     */
    public final void layoutContainer(Container parent) {
        // If the container has the content size and the popup
        // is large enough, size the contents directly
        Dimension parentSize = parent.getSize();
        // The direct path is taken only when the container is exactly the content's minimum size
        // and the popup covers it.
        if (parentSize.equals(owner.content.getMinimumSize())) {
            Dimension curSize = owner.popup.getSize();
            if ((curSize.height >= parentSize.height) &&
                    (curSize.width >= parentSize.width)) {
                owner.content.setSize(parentSize);
                // Revalidating the popup makes it pick up the new content size.
                owner.popup.revalidate();
                return;
            }
        }
        // Otherwise queue the work on the AWT event queue
        EventQueue.invokeLater(new ReapplyTask(this));
    }

    /**
     * Adds the specified component to the layout.
     *
     * @param name the String specifying the component to add
     * @param comp the component to be added
     */
    public final void addLayoutComponent(String name, Component comp) {}

    /**
     * Removes the specified component from the layout.
     *
     * @param comp the component to remove
     */
    public final void removeLayoutComponent(Component comp) {}

    /**
     * Calculates the preferred size dimensions for the specified
     * container, given the components it contains.
     *
     * @param parent the container to be laid out
     * @return the preferred dimension for the container layout
     */
    public final Dimension preferredLayoutSize(Container parent) {
        // Preferred and minimum sizes are both the content's minimum, so the container never asks
        // for more than the content needs.
        return(owner.content.getMinimumSize());
    }

    /**
     * Calculates the minimum size dimensions for the specified
     * container, given the components it contains.
     *
     * @param parent the container to be laid out
     * @return the minimum dimension for the container layout
     */
    public final Dimension minimumLayoutSize(Container parent) {
        return(owner.content.getMinimumSize());
    }
}
