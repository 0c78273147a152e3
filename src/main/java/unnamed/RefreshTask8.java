package unnamed;

final class RefreshTask8 implements Callback2 {
	private ContextSource owner;

	RefreshTask8(ContextSource source) {
		this.owner = source;
	}

	public final void execute() {
		// Callback that notifies every observer of the owning source.
		this.owner.observers.flush();
	}
}
