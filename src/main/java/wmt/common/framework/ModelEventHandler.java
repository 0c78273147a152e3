/*
 * Callback that reacts to a service result. Success, or a warning when assertions are off, clears
 * the model's flags, notifies change listeners, marks the model stopped and fires service event 0.
 * Failure or error fires service event 2 with the messages.
 */
package wmt.common.framework;

import java.util.Arrays;

final class ModelEventHandler implements ModelCallback
{
	private ModelService model;
	
	ModelEventHandler ( final ModelService model )
	{
		this.model= model;
	}
	
	@Override
	public final void handleResult ( final ServiceResult serviceResult, final String[] array )
	{
		if ( serviceResult == ServiceResult.SUCCESS )
		{
			this.refresh ();
		}
		else if ( serviceResult == ServiceResult.WARNING )
		{
			// With assertions on, a warning stops here and reports its messages; with them off it
			// is handled like success.
			assert false : Arrays.asList ( array );
			this.refresh();
		}
		else
		{
			// Any other result trips an assertion and is otherwise ignored.
			if (serviceResult != ServiceResult.FAILURE && serviceResult != ServiceResult.ERROR) {
				assert false;
				return;
			}
			this.model.fireServiceEvent(2, array);
		}
	}
	
	private void refresh ()
	{
		this.model.setFlags(false, false);
		this.model.notifyModelChangeListeners(null, null);
		this.model.onModelStopped();
		this.model.fireServiceEvent(0, null);
	}
}
