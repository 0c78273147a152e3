package unnamed;

/**
 * Runs each received value as a Callback2; other types throw ClassCastException.
 */
public final class ActionInvoker implements ValueSink {

	public final void accept(Object value) {
		Callback2 callback = (Callback2) value;
		callback.run();
	}

}
