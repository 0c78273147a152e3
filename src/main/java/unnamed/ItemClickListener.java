package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Selects an item of the panel when its view is pressed.
 */
final class ItemClickListener extends MouseAdapter {

    private final SelectableItemPanel panel;
    private final ViewPanel item;

    ItemClickListener(SelectableItemPanel panel, ViewPanel item) {
        this.panel = panel;
        this.item = item;
    }

    public final void mousePressed(MouseEvent e) {
        panel.setSelectedItem(item);
    }
}
