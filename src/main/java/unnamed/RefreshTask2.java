package unnamed;

final class RefreshTask2 implements Callback2 {

	private XpicPanel owner;


	RefreshTask2(XpicPanel owner) {
		this.owner = owner;
	}


	public final void run() {

		// Refreshes the owner's status from its current context.
		XpicPanel.updateStatus(this.owner, this.owner.context);
	}

}
