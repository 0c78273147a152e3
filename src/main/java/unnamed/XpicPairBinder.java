package unnamed;

final class XpicPairBinder implements Notifiable {

	private XpicPanel owner;


	XpicPairBinder(XpicPanel owner) {
		this.owner = owner;
	}


	public final void run() {

		// Binds the owner's value field again for its current context.
		XpicPanel.bindPrimaryPair(this.owner, this.owner.context);
	}

}
