package unnamed;

final class CellEditorDelegate2 extends ButtonPanelCellEditor.Delegate {
	/**
	 * Binds to the given editor as the enclosing instance of the inner delegate class.
	 */
	CellEditorDelegate2(ButtonPanelCellEditor editor) {
		editor.super();
	}

	/**
	 * Ignores incoming values, so getCellEditorValue returns whatever the inherited value field
	 * already holds.
	 */
	public final void setValue(Object value) {
	}

	public final Object getCellEditorValue() {
		return this.value;
	}
}
