/*
 * Cancels the held progress task when the window fires windowClosed, which Swing sends after the
 * window has been disposed.
 */
package portal.publishers;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {

	private ProgressTask controller;

	WindowCloseListener(ProgressTask controller) {
		this.controller = controller;
	}
	public void windowClosed(WindowEvent e) {
		controller.cancel();
	}
}
