/*
 * Loads an event-enabled attribute for an addressable object and reports each result to an
 * EventCallbacks listener. A refresh resets the cached instance and marks the next result as the
 * first. An append reuses the instance from the last result to send the next request. A value that
 * cannot be read as a truth value is recorded as a message and treated as enabled.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class ObjectEventRequest extends RemoteDataLoader {

    private IntValue currentValue = null;
    private boolean started;
    private final EventCallbacks listener;


	public ObjectEventRequest(String description, wmt.common.framework.AddressableSource model,
			wmt.common.framework.Locatable context, EventCallbacks listener) {
		super(description, model, context);
		// A null listener is rejected here, so onResult can call it without a check.
		Preconditions.requireNonNull(listener);
		this.listener = listener;
	}

	protected final void onRefresh(Transaction t) {
		setMode(2);
		started = true;
		// Refresh restarts from a fresh instance rather than the last cached one.
		currentValue = new IntValue(new byte[] { 0 });
		sendRequest(t);
	}

	protected final void onAppend(Transaction t) {
		sendRequest(t);
	}

	protected final void onResult(Object[] results) {
		int[] newValues;
		var result = (IntegerAttribute) results[0];
		// The same first result is read both as an IntegerAttribute for its value and as a
		// MessageBase for its instance.
		IntValue instance = ((MessageBase) results[0]).getInstance();
		var objectId = (InstanceOid) instance.getItem(0);
		boolean enabled;
		try {
			enabled = portal.core.protocol.commander.CommandSender.toTruthValue(result.getValue());
		} catch (IllegalArgumentException e) {
			StringBuffer sb = new StringBuffer();
			sb.append(AttributeKeys.invalidEventValue.format(false));
			sb.append(" ");
			sb.append(objectId.toString());
			String message = sb.toString();
			String userValue = String.valueOf(result.getValue());
			String defaultValue = "true";
			// The message records the raw value with "true" as the value used instead.
			addFormattedMessage(message, userValue, defaultValue);
			enabled = true;
		}

		// Update the cached instance, and fire the corresponding event.
		currentValue = instance;
		newValues = objectId.getIndices();
		// Only the first result after a refresh calls clear2 on the listener before the event; the
		// flag is then reset so later results just fire.
		if (started) {
			listener.clear2();
			listener.onEvent(enabled, new EventOID(newValues));
			started = false;
		} else {
			listener.onEvent(enabled, new EventOID(newValues));
		}
	}

	private void sendRequest(Transaction t) {
		t.add(new IntegerAttribute(getLocationStrict(), syviza.definition.ObjectDefs.eventEnabled, currentValue));
	}

}
