package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Hands focus on to the editor's inner field.
 */
final class FocusRequester3 extends FocusAdapter {

	private NumericCellEditor panel;

	FocusRequester3(NumericCellEditor o) {
		this.panel = o;
	}

	public final void focusGained(FocusEvent focusevent) {
		panel.editorField.getTextField2().requestFocusInWindow();
	}
}
