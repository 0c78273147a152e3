/*
 * Key-release listener that records in allowEdits whether Enter was released, then either fires
 * the field's validator at once or schedules it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterArrowKeyHandler extends KeyAdapter {


	private FilteredTextField state;


	EnterArrowKeyHandler(FilteredTextField state) {
		super();

		this.state = state;
	}


	public final void keyReleased(KeyEvent e) {

		int key = e.getKeyCode();
		this.state.allowEdits = (key == KeyEvent.VK_ENTER);
		boolean arrow = (key == KeyEvent.VK_DOWN || key == KeyEvent.VK_UP);

		boolean commit = this.state.filterEnabled
				|| this.state.allowEdits;
		// Up and Down always just schedule; any other key fires at once when filterEnabled is set
		// or the key was Enter.
		if (commit && !arrow) {

			this.state.validator.fireNow();
		} else {

			this.state.validator.schedule();
		}
	}

}
