/*
 * Relays each model change to the aggregate service's listeners as a new MODEL_WRITE value change
 * event whose source is the service and which carries the original event's source.
 */
package unnamed;

// Forwards model changes to the service's listeners as value change events.
final class ModelWriteEventForwarder implements wmt.common.framework.ModelChangeListener 
{
	private AggregateModelService model;
	
	ModelWriteEventForwarder( AggregateModelService model) 
	{
		this.model = model;
	}

	public void modelChanged( final wmt.common.framework.ParameterEvent s)
	{
		final wmt.common.framework.ValueChangeEvent event = new wmt.common.framework.ValueChangeEvent( 
				model,
				wmt.common.framework.ChangeEventType.MODEL_WRITE,
				s.getSource());
				
		model.listeners.dispatch( event);
	}
}
