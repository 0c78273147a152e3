package unnamed;

final class RefreshTask2 implements Callback2 {

	private XpicPanel owner;


	RefreshTask2(XpicPanel owner) {
		this.owner = owner;
	}


	public final void run() {

		// Binds the owner's value field again for its current context.
		XpicPanel.bindPrimaryPair(this.owner, this.owner.context);
	}

}
