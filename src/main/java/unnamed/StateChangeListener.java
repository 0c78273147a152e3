/*
 * Event and reply listener receiving state change events through handleValue.
 */
package unnamed;

import java.util.EventListener;

public interface StateChangeListener extends EventListener, ReplyListener
{
	public abstract void handleValue(StateChangeEvent stateChangeevent);
}
