/*
 * Cancels the owning calendar panel's timer whenever any key is pressed, whatever the key.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CancelKeyAdapter extends KeyAdapter {
	private CalendarPanel window;

	CancelKeyAdapter(CalendarPanel pWindow) {
		window = pWindow;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		window.timer.cancel();
	}
}
