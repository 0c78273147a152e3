package unnamed;

/**
 * Selects all text in the owner's text field; used as a deferred Runnable.
 */
final class SelectAllAction implements Runnable {

	private FieldFocusListener2 owner;

	SelectAllAction(FieldFocusListener2 owner) {this.owner = owner;}

	public final void run() {
		owner.owner.newPasswordField.selectAll();
	}
}
