/*
 * Key listener created for a LogicalComponentView that overrides only key presses.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyPressAdapter extends KeyAdapter {
	private LogicalComponentView view;

	KeyPressAdapter(LogicalComponentView view) {
		this.view = view;
	}

	public void keyPressed(KeyEvent evt) {
		int key = evt.getKeyCode();
	}
}
