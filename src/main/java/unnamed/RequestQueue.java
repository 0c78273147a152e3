/*
 * Queues integer command attributes for a response handler's location and hands them one at a
 * time, oldest first, to a transaction. Separately, sendAndWait dispatches a request and blocks
 * until a tracker listener turns active.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.TrackerListener;
import syviza.definition.AttributeTypes;

public class RequestQueue {
	private List items;
	ResponseHandler session;

	/**
	 * Leaves the list and session unset; enqueue, clear, hasItems and dispatchNext need an
	 * instance built with a ResponseHandler.
	 */
	public RequestQueue() {
	}

	public static boolean sendAndWait(ManagedSession session,
			ModelSet targets, Object request) {
		TrackerStateListener listener = new TrackerStateListener();
		session.dispatch(request, targets,
						new TrackerListener[] { listener });

		// Polls every 50 ms until the listener turns active, with no timeout; an interrupt
		// restores the interrupt flag and stops waiting.
		while (!listener.getActive()) {
			try {
				Thread.sleep(50L);
			} catch (InterruptedException ignored) {
				Thread.currentThread().interrupt();
				break;
			}
		}

		// Reports the listener's done state as it stands when waiting stops, including when the
		// wait ended by an interrupt.
		return listener.getDone();
	}

	public void enqueue(int cmd, int operation) {
		IntegerAttribute r;
		(r = new IntegerAttribute(this.session.getLocationStrict(),
								AttributeTypes.command, cmd)).setInt(operation);
		this.items.add(r);
	}

	private RequestQueue(ResponseHandler session, byte unused) {
		this.session = session;
		this.items = new ArrayList();
	}

	public void clear() {
		this.items.clear();
	}

	public boolean hasItems() {
		if (this.items.size() > 0) {
			return true;
		}
		return false;
	}

	public void dispatchNext(Transaction transaction) {
		// Throws IndexOutOfBoundsException on an empty queue, so check hasItems first.
		transaction.add((MessageBase) this.items.remove(0));
	}

	RequestQueue(ResponseHandler session) {
		this(session, (byte) 0);
	}
}
