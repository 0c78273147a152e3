package unnamed;

/**
 * Adapts an item entry to Callback2 by running its execute method when called.
 */
final class CompletionForwarder implements Callback2 {
	private ItemEntry target;

	CompletionForwarder(final ItemEntry ie) {
		target = ie;
	}

	public void call() {
		target.execute();
	}
}
