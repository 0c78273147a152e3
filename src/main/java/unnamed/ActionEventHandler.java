package unnamed;

final class ActionEventHandler implements ChangeListener2 {


	private ValidatedTextField owner;


	ActionEventHandler(ValidatedTextField owner) {
		this.owner = owner;
	}


	/**
	 * Revalidates the owner on every state change.
	 */
	public final void onChanged(StateEvent evt) {

		ValidatedTextField.validateField(this.owner);
	}

}
