/*
 * Keeps a static table that maps event OIDs to a connection option, and offers static factories
 * that wrap alarm models in publishers. An instance only keeps the publisher that createWrapped
 * builds for its scope. The other factories are independent of any instance. createDecoded checks
 * the connection when it is called and hands back a constant empty list when there is none.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import portal.publishers.OperationExpression;
import portal.publishers.OperatorNode;
import portal.publishers.Publisher;
import wmt.common.framework.ConnectionOption;
import wmt.common.framework.EventOID;

public final class EventRouter {

    /**
     * A raw map keyed by EventOID. Every entry that the static block adds maps to
     * ConnectionOption.optionSix.
     */
    static final Map handlers;

	static {
		handlers = new HashMap();
		handlers.put(new EventOID("7.3.1.5.3"), ConnectionOption.optionSix);
		final ConnectionOption c = ConnectionOption.optionSix;
		// For each of the two flag values and each of the seven suffixes, builds an OID from
		// EventOID.makePrefix plus ".3". That adds up to fourteen entries, fewer if any of them
		// coincide.
		for (final boolean set : new boolean[] {true, false})
			for (final String s : new String[] {".1.7", ".1.12", ".1.16", ".1.4", ".1.10", ".1.3", ".1.5"})
				handlers.put(new EventOID(EventOID.makePrefix(set, s) + ".3"), c);
		for (final EventOID o : EventOID.createRange("7.4.1.13", ".3", 1, 3)) {
		    handlers.put(o, c);
		}
		handlers.put(new EventOID("7.3.1.2.4"), c);
		handlers.put(new EventOID("7.3.1.6.3"), c);
		handlers.put(new EventOID("7.4.1.2.4"), c);
		handlers.put(new EventOID("7.3.1.14.3"), c);
	}

    private final Publisher eventPublisher;

    public EventRouter(final Scope nsc) {
        eventPublisher = createWrapped(nsc);
	}

    /**
     * The same secondary publisher, built from the root scope, is handed to DeferredModelCreator
     * and also passed as the argument publisher of the operation expression.
     */
    public static Publisher createWrapped(final Scope context) {
        final Publisher secondary = ServiceBinder.createSecondary(context.getRootScope());
        return new OperatorNode(new OperationExpression(new DeferredModelCreator(context, secondary), secondary));
    }
    
    public static Publisher createMerged(final Scope context) {
    	final AllActiveAlarmsModel baseset = new AllActiveAlarmsModel(context);
    	// A single AllActiveAlarmsModel backs both the TablePublisher and the SeverityCombiner,
    	// and the combiner is also given the model's state column.
    	return new portal.publishers.TransformedPublisher(new portal.publishers.TablePublisher(baseset), new SeverityCombiner(baseset, AllActiveAlarmsModel.stateColumn));
    }

    public final Publisher getPublisher() {
        return eventPublisher;
    }

    public static Publisher createDecoded(final Scope context) {
        // The connection is checked only once, at creation, so a publisher created while
        // disconnected stays a constant empty list.
        if (!wmt.common.framework.ConnectionManager.getInstance().isConnected()) {
            return new portal.publishers.Constant(new ArrayList());
        } else {
            final ActiveAlarmsTableModel baseset = new ActiveAlarmsTableModel(context, (byte) 0);
            return wrapSet(baseset);
        }
    }
    
    public static Publisher createFiltered(final Scope context) {
        // Unlike createMerged, this builds the model on the scope switched to the TERMINAL
        // framework context.
        final AllActiveAlarmsModel baseset = new AllActiveAlarmsModel(context.withFramework(wmt.common.framework.ContextId.TERMINAL));
        return wrapSet(baseset);
    }

	private static Publisher wrapSet(final portal.publishers.ColumnTable original) {
        return new OperationExpression(new Wrapper(original), original);
    }
}
