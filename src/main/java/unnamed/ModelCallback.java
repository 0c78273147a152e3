package unnamed;

final class ModelCallback implements ValueSink {

	private ScrollButtonPanel owner;

	ModelCallback(ScrollButtonPanel owner) {
		this.owner = owner;
	}

	/** Passes the current selection to the given handler. */
	public final void accept(Object source) {
		((Handler)source).handle (owner.selection);
	}

}
