/*
 * On execute, flushes the observers of the ContextSource given at construction.
 */
package unnamed;

final class ContextChangeNotifier implements Notifiable {
	private ContextSource owner;

	ContextChangeNotifier(ContextSource source) {
		this.owner = source;
	}

	public final void execute() {
		this.owner.observers.flush();
	}
}
