package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import portal.publishers.Publisher;

/**
 * Shows a popup menu at the pointer on the platform's popup trigger (press or release), and with a
 * source given, only while that source has its value.
 */
final class PopupTriggerListener extends MouseAdapter {
    private final JPopupMenu menu;
    private final Publisher source;

    PopupTriggerListener(JPopupMenu menu) {
        this(menu, null);
    }

    PopupTriggerListener(JPopupMenu menu, Publisher source) {
        this.menu = menu;
        this.source = source;
    }

    public final void mousePressed(MouseEvent event) {
        showIfTrigger(event);
    }

    public final void mouseReleased(MouseEvent event) {
        showIfTrigger(event);
    }

    private void showIfTrigger(MouseEvent event) {
        if (event.isPopupTrigger() && (source == null || source.isBound())) {
            menu.show(event.getComponent(), event.getX(), event.getY());
        }
    }
}
