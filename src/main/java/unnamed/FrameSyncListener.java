/*
 * Mirrors a StartupDialog's geometry onto a Frame. Each move copies the dialog's location and each
 * resize copies its size, so only the changed property is updated.
 */
package unnamed;

import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class FrameSyncListener extends ComponentAdapter {
    private StartupDialog source;
    private Frame frame;

    FrameSyncListener(StartupDialog source, Frame frame) {
        this.source = source;
        this.frame = frame;
    }

    public final void componentMoved(ComponentEvent evt) {
        frame.setLocation(source.getLocation());
    }

    public final void componentResized(ComponentEvent e) {
        frame.setSize(source.getSize());
    }
}
