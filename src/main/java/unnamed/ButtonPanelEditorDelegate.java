/*
 * Delegate whose setValue ignores its argument, so getCellEditorValue returns whatever the
 * inherited value field already holds.
 */
package unnamed;

final class ButtonPanelEditorDelegate extends ButtonPanelCellEditor.Delegate {
	ButtonPanelEditorDelegate(ButtonPanelCellEditor editor) {
		editor.super();
	}

	public final void setValue(Object value) {
	}

	public final Object getCellEditorValue() {
		return this.value;
	}
}
