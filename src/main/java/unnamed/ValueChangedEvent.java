/*
 * An event that carries only its source and no further state.
 */
package unnamed;

import java.util.EventObject;

public final class ValueChangedEvent extends EventObject {

	public ValueChangedEvent(Object source) {
		super(source);
	}

}
