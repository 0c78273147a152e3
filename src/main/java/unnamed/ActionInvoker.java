package unnamed;

/**
 * Runs each received value as a Notifiable; other types throw ClassCastException.
 */
public final class ActionInvoker implements ValueSink {

	public final void accept(Object value) {
		Notifiable callback = (Notifiable) value;
		callback.run();
	}

}
