package wmt.radiodist.sensormodels;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.IntValue;
import unnamed.ProtocolFactory;
import unnamed.RequestKey;

import wmt.common.framework.ContextId;

import syviza.definition.ObjectDef;

/**
 * Polls the same objects in several contexts, as SubscriptionSet does for one: one publisher per
 * context and object, whose updates all go to one callback.
 */
final class ContextPolling {
    private final ProtocolFactory factory;
    private final Notifiable callback;
    private final Map publishers = new HashMap();
    private final Notifiable subscriber = new Notifiable() {
        public void onChange() {
            if (isComplete()) {
                callback.call();
            }
        }
    };

    ContextPolling(ProtocolFactory factory, Notifiable callback) {
        this.factory = factory;
        this.callback = callback;
    }

    /**
     * Subscribes the objects in every context at the rate, then reports once every one has a
     * value (a report before that told the readers a context had nothing detected while its value
     * was still on its way; ValidityModel decides a radio's ODU presence once, from the first).
     */
    final void start(ContextId[] contexts, ObjectDef[] definitions, int rate) {
        for (int i = 0; i < contexts.length; i++) {
            for (int j = 0; j < definitions.length; j++) {
                Publisher publisher = factory.publisherFor(RequestKey.ofContextValueLevel(contexts[i], definitions[j], new IntValue(0), rate));
                publishers.put(Arrays.asList(new Object[] { contexts[i], definitions[j] }), publisher);
            }
        }
        for (Iterator i = publishers.values().iterator(); i.hasNext();) {
            ((Publisher) i.next()).addSubscriber(subscriber);
        }
        if (isComplete()) {
            callback.call();
        }
    }

    private boolean isComplete() {
        for (Iterator i = publishers.values().iterator(); i.hasNext();) {
            if (!((Publisher) i.next()).isSet()) {
                return false;
            }
        }
        return true;
    }

    final void stop() {
        for (Iterator i = publishers.values().iterator(); i.hasNext();) {
            ((Publisher) i.next()).removeSubscriber(subscriber);
        }
        publishers.clear();
    }

    /** The object's value in the context; null while the terminal has not answered. */
    final Object getValue(ContextId context, ObjectDef definition) {
        Publisher publisher = (Publisher) publishers.get(Arrays.asList(new Object[] { context, definition }));
        return publisher == null || !publisher.isSet() ? null : publisher.getValue();
    }
}
