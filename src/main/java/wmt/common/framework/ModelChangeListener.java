/*
 * Listener that receives a parameter event whenever a model changes.
 */
package wmt.common.framework;

import java.util.EventListener;

public interface ModelChangeListener extends EventListener
{
	void modelChanged( ParameterEvent event );
}
