/*
 * Listens for state changes and revalidates the owning ValidatedTextField on each one.
 */
package unnamed;

final class ActionEventHandler implements StateEventListener {


	private ValidatedTextField owner;


	ActionEventHandler(ValidatedTextField owner) {
		this.owner = owner;
	}


	public final void onChanged(StateEvent evt) {

		ValidatedTextField.validateField(this.owner);
	}

}
