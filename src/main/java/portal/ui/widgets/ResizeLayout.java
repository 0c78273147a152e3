/*
 * Layout manager that sizes a PopupPanel's container from the anchor's minimum size and acts only
 * when the container already has exactly that size. In that case, if the popup is at least as
 * large in both dimensions, the anchor takes the container's size and the popup is revalidated. In
 * every other case a PendingRunner for this layout is posted to the event queue instead.
 */
package portal.ui.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.LayoutManager;

final class ResizeLayout implements LayoutManager {
    ResizeLayout(PopupPanel owner) {
        this.owner = owner;
    }

    /**
     * Components are not tracked; sizes come only from the owner's anchor and popup.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return owner.anchor.getMinimumSize();
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return owner.anchor.getMinimumSize();
    }

    @Override
    public void layoutContainer(Container parent) {
        final Dimension size = parent.getSize();
        final Dimension panelSize = owner.anchor.getMinimumSize();
        if (size.equals(panelSize)) {
            final Dimension itemSize = owner.popup.getSize();
            if (itemSize.height >= size.height && itemSize.width >= size.width) {
                owner.anchor.setSize(size);
                owner.popup.revalidate();
                return;
            }
        }
        EventQueue.invokeLater(new PendingRunner(this));
    }

    final PopupPanel owner;
}
