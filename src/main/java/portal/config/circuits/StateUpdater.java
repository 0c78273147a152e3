/*
 * When the view's lock publisher holds a Boolean, copies it to the size selector's lock and its
 * negation to both the view's read-only flag and the route view's editability.
 */
package portal.config.circuits;

import unnamed.Notifiable;

final class StateUpdater implements Notifiable
{
	private CircuitConfigView view;
	StateUpdater(final CircuitConfigView view)
	{
		super();
		this.view = view;
	}

	public final void update()
	{
		if (view.lockPublisher.hasValue())
		{
			view.sizeSelector.setLocked(((Boolean)view.lockPublisher.getValue()).booleanValue());
			view.setReadOnly(!((Boolean)view.lockPublisher.getValue()).booleanValue());
			view.routeView.setEditable(!((Boolean)view.lockPublisher.getValue()).booleanValue());
		}
	}
	
}
