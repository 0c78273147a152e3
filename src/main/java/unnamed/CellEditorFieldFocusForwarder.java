/*
 * Redirects focus: when the listened-to component gains focus, the numeric cell editor's second
 * text field requests focus in its window instead.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class CellEditorFieldFocusForwarder extends FocusAdapter {

	private NumericCellEditor panel;

	CellEditorFieldFocusForwarder(NumericCellEditor editor) {
		this.panel = editor;
	}

	public final void focusGained(FocusEvent focusevent) {
		panel.editorField.getTextField2().requestFocusInWindow();
	}
}
