/*
 * Exposes a PopupHandler as a CommitTarget. Writability follows the handler's open state and the
 * need to commit follows its busy state. activate opens the handler with an OwnerNotifier on this
 * registry, and deactivate closes it. prepare and reset do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.CommitTarget;
import wmt.common.framework.ServiceListener;
import wmt.common.framework.StatusEvent;

public class ListenerRegistry implements CommitTarget {
	private PopupHandler owner;
	List listeners;
	public ListenerRegistry(PopupHandler owner) {
		this.listeners = new ArrayList();
		this.owner = owner;
	}

	public final void onAdd(ServiceListener g) {
		this.listeners.add(g);
	}

	public final void onRemove(ServiceListener g) {
		this.listeners.remove(g);
	}

	public final boolean isWritable() {
		return this.owner.isOpen();
	}

	public final boolean isCommitRequired() {
		return this.owner.isBusy();
	}

	public final void prepare() {
	}

	public final void reset() {
	}

	public final void deactivate() {
		this.owner.close();
	}

	public final void activate() {
		this.owner.open(new OwnerNotifier(this));
	}

	// Notifies a snapshot of the listeners with a status derived from the flag argument.
	static void notifyListeners(ListenerRegistry registry, boolean result) {
		boolean ok = result;
		// Iterating a copy lets listeners add or remove themselves while being notified without a
		// ConcurrentModificationException.
		for (Iterator iterator = new ArrayList(registry.listeners).iterator(); iterator.hasNext();) {
			ServiceListener listener = (ServiceListener) iterator.next();
			// The status code sent is 0 on success and 2 on failure.
			listener.onStatusChanged(new StatusEvent(registry, AttributeKeys.STATUS_EVENT_MESSAGE.format(false, new String[0]), ok ? 0 : 2, null));
		}
	}
	
	/**
	 * Leaves owner null; only the listener list is set up.
	 */
	public ListenerRegistry() {
		this.listeners = new ArrayList();
	}
}
