package wmt.common.app;

import portal.publishers.Dependency;

import unnamed.Notifiable;
import unnamed.SortedSetMap;

/**
 * Holds {@link Notifiable} listeners and registers its {@link #updater} with
 * {@link AppPreferences} while at least one listener is registered.
 */
public final
class ListenerHolder
	implements Dependency
{
	/** The owner of this holder; may be {@code null}. */
	final
	AppState owner;
	
	/** Registered listeners. */
	SortedSetMap listeners = new SortedSetMap();

	/**
	 * The callback registered with {@link AppPreferences} on behalf of all listeners.
	 */
	private StateNotifier updater = new StateNotifier(this);
	
	/**
	 * Instantiate a listener holder without an owner.
	 */
	public
	ListenerHolder()
	{
		this(null);
	}

	/**
	 * Instantiate a listener holder.
	 * 
	 * @param owner the owner of this holder
	 */
	public
	ListenerHolder(AppState owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Add a change listener.
	 */
	public
	void addListener(Notifiable listener)
	{
		// The updater is registered only for the first listener, so preferences hold it once
		// however many listeners are added.
		this.listeners.add(0, listener);

		// If we are the first, then register with the preferences.
		if (this.listeners.size() == 1)
		{
			AppPreferences.addListener(this.updater);
		}
	}

	/**
	 * Remove a change listener.
	 */
	public
	void removeListener(Notifiable listener)
	{
		// Removing an unknown listener while the set is empty calls removeListener on the
		// preferences again.
		this.listeners.remove(listener);
		// If we are the last, then unregister from the preferences.
		if (this.listeners.size() == 0)
		{
			AppPreferences.removeListener(this.updater);
		}
	}

	/**
	 * @return {@code true} iff listeners have been registered and not since
	 * unregistered
	 */
	public
	boolean hasListeners()
	{
		if (this.listeners.size() > 0)
			return true;
		return false;
	}
}
