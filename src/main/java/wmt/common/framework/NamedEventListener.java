/*
 * Listener that is handed each named event to handle.
 */
package wmt.common.framework;

import java.util.EventListener;

import unnamed.NamedEvent;

public interface NamedEventListener extends EventListener
{
	void handle( NamedEvent event );
}
