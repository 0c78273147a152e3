/*
 * Forwards each event value to the owning field as its display text.
 */
package unnamed;

import java.util.EventListener;

public class ForwardingListener implements EventListener {

	public void onEvent(Object value) {
		owner.setDisplayText(value);
	}

	ForwardingListener(AutoCompleteField field) {
		this.owner = field;
	}

	final AutoCompleteField owner;
}
