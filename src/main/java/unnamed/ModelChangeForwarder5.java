package unnamed;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

final class ModelChangeForwarder5
	implements ModelChangeListener
{
	/**
	 * The key parameter is accepted and not stored.
	 */
	private ModelListenerBinder owner;
	
	ModelChangeForwarder5(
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
