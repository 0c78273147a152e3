package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Completion;
import portal.publishers.SimplePublisher;

/**
 * Publisher group bound to one protection pair source.
 */
final class PublisherGroup implements RunnableCallback {

	final SimplePublisher publisher = new SimplePublisher();

	/**
	 * Filled by other code with DeviceHandle entries; run casts each element to that type.
	 */
	final List items = new ArrayList();

	final ProtectionPairManager parent;

	final PublisherFactory owner;

	final Completion subject = new Completion();

	final Scope context;

	Notifiable observer = new ProtectionTablesUpdater(this);

	
	/**
	 * Constructs a PublisherGroup object.
	 * 
	 * @param appContext the application scope
	 * @param source the source the group belongs to
	 * @param factory the owning factory
	 */
	public PublisherGroup(Scope appContext, ProtectionPairManager source, PublisherFactory factory) {

		this.context = appContext;
		this.parent = source;
		this.owner = factory;

		// Binding happens at construction, so the observer is attached to the source for the
		// group's lifetime.
		publisher.bind(source, observer);
	}
	
	public final void unsubscribe(Notifiable callback) {
		publisher.removeListener(callback);
	}

	public final boolean hasListeners() {

		return publisher.hasListeners();
	}

	public final void subscribe(Notifiable callback) {

		publisher.subscribe(callback);
	}

	/**
	 * Starts each device and updates its root, in list order.
	 */
	public void run() {

		for (Iterator iter = items.iterator(); iter.hasNext();) {
			
			final DeviceHandle handle = (DeviceHandle)iter.next();
			
			handle.start();
			handle.getRoot().refresh();
		}
	}
}
