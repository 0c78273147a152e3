/*
 * Resets the server finder's retry counter each time the mouse moves over a component this
 * listener is registered on, but only while the owner's main frame is the active window.
 */
package wmt.radiodist.app;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import wmt.common.app.ServerFinder;

final class ActivityMouseListener
extends MouseMotionAdapter {
    private ServerFinder listener;
    private RadioWmtBuilderInternal owner;

    ActivityMouseListener(RadioWmtBuilderInternal radioWmtBuilderInternal, ServerFinder serverFinder) {
        this.owner = radioWmtBuilderInternal;
        this.listener = serverFinder;
    }

    public final void mouseMoved(MouseEvent mouseEvent) {
        // Mouse movement while another window has focus is ignored, so only activity in this
        // application counts.
        if (this.owner.mainFrame.isActive()) {
            this.listener.resetRetries();
        }
    }
}
