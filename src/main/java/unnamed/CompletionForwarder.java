package unnamed;

/**
 * Adapts an item entry to Notifiable by running its execute method when called.
 */
final class CompletionForwarder implements Notifiable {
	private ItemEntry target;

	CompletionForwarder(final ItemEntry ie) {
		target = ie;
	}

	public void call() {
		target.execute();
	}
}
