/*
 * Tracks which objects each item state listener observes in a selection group and gives each
 * observed object one input forwarder. register binds an object to a listener and attaches a
 * forwarder on the listener's first object. unregister and clear unbind every object of a listener
 * and detach the forwarders through onSizeChanged. With BorderedComponentStyle as the listener,
 * this adds and removes its mouse listeners.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry
    {
        private final SelectionGroup source;
        /**
         * Maps each listener to the set of objects it observes.
         */
        private Map objectsByListener;
        /**
         * Maps each observed object to its forwarder; an entry outlives unregister, so the object
         * keeps the same forwarder across listeners.
         */
        private Map forwarders;
        public ObserverRegistry(final SelectionGroup argChecker)
            {
                objectsByListener = new HashMap();
                forwarders = new HashMap();
                source = argChecker;
            }

        public final SelectionGroup getSource()
            {
                return source;
            }

        public final void register(final Object obj, final ItemStateListener listener)
            {
                Set objects = (Set)SetUtils.putIfAbsent(objectsByListener,
                    listener, new HashSet());
                // Read before the add, so onStyleChanged runs only when the listener had no
                // objects yet; registering further objects binds them but attaches nothing more.
                final boolean isFirst = objects.isEmpty();
                objects.add(obj);
                final InputForwarder xb = (InputForwarder)SetUtils.putIfAbsent(forwarders,
                    obj, new InputForwarder(source, obj));
                source.bind(obj, listener);
                // Only the forwarder of the listener's first object is attached here.
                if (isFirst) listener.onStyleChanged(xb);
            }

        public final void clear()
            {
                final Iterator i = objectsByListener.keySet().iterator();
                while (i.hasNext())
                    {
                        final ItemStateListener listener = (ItemStateListener)i.next();
                        // Each listener is unbound before the maps are emptied, since
                        // notifyListener reads both maps.
                        notifyListener(listener);
                    }
                forwarders.clear();
                objectsByListener.clear();
            }

        private void notifyListener(final ItemStateListener listener)
            {
                if (source != null)
                    {
                        final Set objects = (Set)objectsByListener.get(listener);
                        // An unknown listener, or a null source, makes this a no-op.
                        if (objects == null) return;
                        for (final Iterator iterator = objects.iterator(); iterator.hasNext();)
                            {
                                final Object observed = iterator.next();
                                source.unbind(observed, listener);
                                // Called once per observed object, passing that object's
                                // forwarder.
                                listener.onSizeChanged((MouseHandler)forwarders.get(observed));
                            }
                    }
            }

        public final void unregister(final ItemStateListener target)
            {
                notifyListener(target);
                // The forwarders map is left as is, so a later register of the same object reuses
                // its forwarder.
                objectsByListener.remove(target);
            }

        /**
         * Drops the listener's earlier registration (every caller passes itself before it
         * registers again); it used to select the listener in the group instead.
         */
        public final void removeObject(final Object obj)
            {
                // The argument has to be an ItemStateListener, or the cast fails.
                unregister((ItemStateListener)obj);
            }
    }
