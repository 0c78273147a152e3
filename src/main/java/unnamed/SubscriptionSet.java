/*
 * Subscribes one shared OwnerRefresher to a publisher for each ObjectDef. Each publisher comes
 * from a ProtocolFactory, using a RequestKey whose kind depends on the active and fixedSampling
 * flags. start builds and subscribes all publishers and then fires the callback; stop unsubscribes
 * and clears them, so each start must be preceded by a stop. Values can be read only after isReady
 * finds every publisher set.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import portal.diagnostics.ncm.ethernet.MacAddressTablePanel;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import wmt.common.framework.Locatable;
import syviza.definition.ObjectDef;

public final class SubscriptionSet {
    private final OwnerRefresher subscriber = new OwnerRefresher(this);
    private int sampleCount = 0;
    private boolean active = false;
    private boolean fixedSampling = false;
    private final Map publishers = new HashMap();
    private ProtocolFactory factory;
    private Locatable context;
    private ObjectDef[] definitions;
    private IntValue options;
    private Notifiable callback;

    public SubscriptionSet(ProtocolFactory factory, Locatable location, ObjectDef[] matrices, Notifiable callback) {
        // Uses an IntValue of 0 as the default options.
        this(factory, location, matrices, new IntValue(0), callback);
    }

    public SubscriptionSet(ProtocolFactory factory, Locatable location, ObjectDef[] matrices, IntValue options, Notifiable callback) {
        this.factory = factory;
        this.context = location;
        this.definitions = matrices;
        this.options = options;
        this.callback = callback;
    }

    /**
     * Rejects negative counts through checkTrue. The count is used only when the set is inactive
     * and fixedSampling is off.
     */
    public final synchronized void setSampleCount(int count) {
        MacAddressTablePanel.checkTrue(count >= 0);
        this.sampleCount = count;
    }
    
    private synchronized int getSampleCount() {
        return sampleCount;
    }
    
    /**
     * Not synchronized, unlike the sample count and active flag.
     */
    public final void setFixedSampling (boolean sampling) {
        this.fixedSampling = sampling;
    }
    
    public final synchronized void setActive(boolean active) {
        this.active = active;
    }
    
    private synchronized boolean isActive() {
        return active;
    }

    public final void start() {
        assert (publishers.size()==0);
        ContextId contextId = ContextId.from(context.getLocation());

        for (int i=0; i<definitions.length; ++i) {
            ObjectDef matrixDef = definitions[i];
            
            // An active set requests the value-only key. An inactive set adds the sample count as
            // a level unless fixedSampling is on, in which case it uses the plain context-value
            // key.
            RequestKey key;
            if (isActive())
            	key = RequestKey.ofContextValueOnly(contextId, matrixDef, options);
            else {
            	if (!fixedSampling)
            		key = RequestKey.ofContextValueLevel(contextId, matrixDef, options, getSampleCount());
            	else
            		key = RequestKey.ofContextValue(contextId, matrixDef, options);
            }
            Publisher publisher = factory.publisherFor(key);
            assert (publisher!=null);

            // Keyed by ObjectDef, so a repeated definition replaces the earlier publisher, and
            // only the last one is subscribed.
            publishers.put(matrixDef, publisher);
        }

        // Subscribing starts only after every publisher is looked up, and the callback then runs
        // once whether or not any values have arrived.
        Iterator it = publishers.values().iterator();
        while (it.hasNext()) {
            ((Publisher) it.next()).addSubscriber(subscriber);
        }

        notifyCallback();
    }

    public final void stop() {
        Iterator it = publishers.values().iterator();
        while (it.hasNext()) {
            ((Publisher) it.next()).removeSubscriber(subscriber);
        }

        publishers.clear();
    }

    /**
     * An empty map, as before start or after stop, is never ready.
     */
    public final boolean isReady() {
        if (publishers.size()==0)
            return false;

        Iterator it = publishers.values().iterator();
        while (it.hasNext()) {
            if (!((Publisher) it.next()).isSet())
                return false;
        }

        return true;
    }

    public final Object getValue(ObjectDef objectDef) {
        assert (isReady());
        // A definition not given at construction returns null from the map, and the cast call then
        // throws.
        return ((Publisher) publishers.get(objectDef)).getValue();
    }

    final void notifyCallback() {
        callback.call();
    }
}
