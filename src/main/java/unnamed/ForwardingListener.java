package unnamed;

import java.util.EventListener;

public class ForwardingListener implements EventListener {

	/**
	 * Passes every event on to the owning field.
	 */
	public void onEvent(Object value) {
		AutoCompleteField.access$1400(owner, value);
	}

	ForwardingListener(AutoCompleteField field) {
		this.owner = field;
	}

	final AutoCompleteField owner;
}
