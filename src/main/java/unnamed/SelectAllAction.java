/*
 * Runnable that selects all text in the newPasswordField reached through its owner's owner.
 */
package unnamed;

final class SelectAllAction implements Runnable {

	private PasswordSelectAllListener owner;

	SelectAllAction(PasswordSelectAllListener owner) {this.owner = owner;}

	public final void run() {
		owner.owner.newPasswordField.selectAll();
	}
}
