/*
 * Routes each model change event to ModelListenerBinder's static handler, together with the binder
 * given at construction, so that one handler serves every forwarder.
 */
package unnamed;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

final class ModelListenerBinderForwarder
	implements ModelChangeListener
{
	private ModelListenerBinder owner;
	
	ModelListenerBinderForwarder(
		ModelListenerBinder owner,
		ForwarderKey key )
	{
		this.owner =
			owner;
	}
	
	public final void modelChanged( ParameterEvent e )
	{
		ModelListenerBinder.handleModelChange(
			owner, e );
	}
}
