/*
 * Runnable that selects all text in the editor's field; an empty field is left untouched.
 */
package unnamed;

final class SelectAllRunner implements Runnable {

    private FieldFocusListener editor;

	SelectAllRunner (FieldFocusListener editor) {
		this.editor = editor;
	}

	public final void run() {
		String text = editor.textField.getText();
		if (text.length() > 0) {
			editor.textField.select(0, text.length());
		}
	}

}
