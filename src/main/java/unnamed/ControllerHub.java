/*
 * Ties a ConnectionService model to a ResultListener and to a list of RefreshableLoader listeners.
 * The constructor registers an ItemRefresher on the model, notifyListeners asks each listener to
 * validate, and createBinding pairs the model with a completion listener in a new ActionQueue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ControllerHub implements ControllerSource
{
	final ConnectionService model;
	private final ResultListener controller;
	final List listeners;

	public ControllerHub(final ConnectionService model, final ResultListener controller)
	{
		this.listeners = new ArrayList();
		this.model = model;
		this.controller = controller;
		// Registered during construction, so model events can reach this hub from the start.
		this.model.addFcListener(new ItemRefresher(this));
	}

	public final ConnectionService getModel()
	{
		return this.model;
	}

	public final ResultListener getController()
	{
		return this.controller;
	}

	public final void addListener(final RefreshableLoader listener)
	{
		this.listeners.add(listener);
		// A listener added while the model is disconnected starts out disabled.
		listener.setEnabledState(this.model.isConnected());
	}

	public final ComponentController createBinding(final RequestCompletionListener ir)
	{
		return new ActionQueue(this.model, ir);
	}

	public final void notifyListeners()
	{
		// A listener's validation may register others (as ItemRefresher's pass): over a copy.
		final Iterator iterator = new ArrayList(this.listeners).iterator();
		while (iterator.hasNext()) {
			((RefreshableLoader) iterator.next()).validate();
		}
	}
}
