/*
 * Holds weak references to the FrameworkModelPublisher made by each createPublisher call and tells
 * the ones still reachable to activate or deactivate. The notifying flag makes a fire call made
 * during another notification return without doing anything.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Publisher;
import wmt.common.framework.ComponentModel;
import wmt.common.framework.ContextId;

public class WeakListenerRegistry {

	private List weakListeners = new ArrayList();
    private boolean notifying = false;

	public void fireStart() {
        // A nested call is dropped, not deferred: e.g. fireStop reached from inside an activate
        // call does nothing.
        if( !notifying ) {
            notifying = true;
            try {
				FrameworkModelPublisher listener;
				// Iterating a copy keeps createPublisher calls made by a listener from changing
				// the list under this loop.
				Iterator itr = snapshotLive().iterator();
                while(itr.hasNext()) {
					listener = (FrameworkModelPublisher)itr.next();
					listener.activate();
                }
            }
            finally {
                // Cleared in finally so a listener that throws does not block every later fire
                // call.
                notifying = false;
            }
        }
    }

	public void fireStop() {
        if( !notifying ) {
            notifying = true;
            try {
				FrameworkModelPublisher listener;
				Iterator itr = snapshotLive().iterator();
                while(itr.hasNext()) {
					listener = (FrameworkModelPublisher)itr.next();
					listener.deactivate();
                }
            }
            finally {
                notifying = false;
            }
        }
	}

	/**
	 * Copies the live listeners and removes the entries whose referents have been collected.
	 */
	private List snapshotLive() {
        List live = new ArrayList();
		WeakReference ref;
		Iterator itr = weakListeners.iterator();
        while(itr.hasNext()) {
			ref = (WeakReference)itr.next();
			FrameworkModelPublisher listener = (FrameworkModelPublisher)ref.get();
            if (listener == null) {
                itr.remove();
            }
            else {
                live.add(listener);
            }
		}
        return live;
    }

    public Publisher createPublisher(ServiceController context,
                                            ComponentModel value,
                                            ModelDescriptor parent,
                                            ContextId contextId,
                                            boolean strategy,
                                            ReadOnlyAccessor accesor)
    {
        ModelBindingKey key = new ModelBindingKey(parent,
                                             contextId,
                                             strategy);

        FrameworkModelPublisher listener =
            new FrameworkModelPublisher(context, value, key);

        // Only a weak reference is kept here, so the registry alone never keeps a listener alive.
        weakListeners.add(new WeakReference(listener));

        return new ValueBinding(listener, accesor);
    }
}
