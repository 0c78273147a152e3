/*
 * Builds and holds, for one framework node, a fixed set of publishers that are all created in the
 * constructor and never replaced, so each getter always returns the same instance. Most come from
 * request keys through the protocol factory, and some are wrapped in converters. The combined
 * publisher is derived from the converted alarm and sticky publishers. Six per-slot route bundles
 * are each handed this hub, and their publishers feed one aggregate publisher.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.ConvertedPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import syviza.definition.AttributeIds;

/**
 * Creates and holds the publishers used for a single framework node, including one bundle per
 * slot.
 */
public final class PublisherHub
{
    /**
     * Maps each Slot to its RwprSlotRoutes; filled once in the constructor with the six fixed
     * slots and never changed afterwards.
     */
    private final Map handlers = new HashMap();
    private final Publisher statusPublisher;
    private final Publisher allHandlersPublisher;
    private final Publisher routePublisher;
    private final Publisher routeAltPublisher;
    private final Publisher alarmPublisher;
    private final Publisher stickyPublisher;
    private final Publisher rulesPublisher;
    /**
     * Derived from the converted alarm and sticky publishers, not from their raw factory
     * publishers.
     */
    private final Publisher combinedPublisher;
    private final Publisher modePublisher;
    private final Publisher lastModePublisher;

    public PublisherHub(ProtocolFactory factory, FrameworkNode fw)
    {
        // The status key is the only one built without a priority; the other six keys all use
        // ofFrameworkPriority with 4000.
        RequestKey statusKey = RequestKey.ofFramework(fw, AttributeIds.STATUS);
        RequestKey routeKey = RequestKey.ofFrameworkPriority(fw, AttributeIds.ROUTE, 4000);
        RequestKey routeAltKey = RequestKey.ofFrameworkPriority(fw, AttributeIds.ROUTE_ALT, 4000);
        RequestKey alarmKey = RequestKey.ofFrameworkPriority(fw, AttributeIds.ALARM, 4000);
        RequestKey stickyKey = RequestKey.ofFrameworkPriority(fw, AttributeIds.STICKY, 4000);
        RequestKey rulesKey = RequestKey.ofFrameworkPriority(fw, AttributeIds.RULES, 4000);
        RequestKey modeKey = RequestKey.ofFrameworkPriority(fw, AttributeIds.MODE, 4000);

        // Status and last-mode values are both passed through a BooleanValueConverter constructed
        // with true.
        statusPublisher = new ConvertedPublisher(factory.publisherFor(statusKey), new BooleanValueConverter(true));
        Scope modeScope = new Scope(factory, fw);
        // Last mode is the one value not fetched by a RequestKey; it comes from a Scope built over
        // the same factory and node.
        lastModePublisher = new ConvertedPublisher(modeScope.getPublisher(AttributeIds.LAST_MODE), new BooleanValueConverter(true));
        routePublisher = factory.publisherFor(routeKey);
        routeAltPublisher = factory.publisherFor(routeAltKey);
        alarmPublisher = new ConvertedPublisher(factory.publisherFor(alarmKey), new TransformFunction());
        stickyPublisher = new ConvertedPublisher(factory.publisherFor(stickyKey), new TransformFunction());
        rulesPublisher = new ConvertedPublisher(factory.publisherFor(rulesKey), new CentiValueConverter());
        modePublisher = factory.publisherFor(modeKey);
        // Must run after alarmPublisher and stickyPublisher are assigned, because it reads those
        // fields. EqualityCombiner also receives this hub.
        combinedPublisher = new OperationExpression(alarmPublisher, stickyPublisher, new EqualityCombiner(this));

        // Each bundle receives this hub while the constructor is still running. At that point
        // every node-level publisher above is set, but allHandlersPublisher is still null.
        handlers.put(Slot.PORT_1, new RwprSlotRoutes(factory, fw, Slot.PORT_1, this));
        handlers.put(Slot.PORT_2, new RwprSlotRoutes(factory, fw, Slot.PORT_2, this));
        handlers.put(Slot.PORT_3, new RwprSlotRoutes(factory, fw, Slot.PORT_3, this));
        handlers.put(Slot.PORT_4, new RwprSlotRoutes(factory, fw, Slot.PORT_4, this));
        handlers.put(Slot.CHANNEL_1, new RwprSlotRoutes(factory, fw, Slot.CHANNEL_1, this));
        handlers.put(Slot.CHANNEL_2, new RwprSlotRoutes(factory, fw, Slot.CHANNEL_2, this));

        // The list follows HashMap iteration order over the six bundles, not the order of the put
        // calls above.
        List list = new ArrayList();
        for (Iterator it = handlers.values().iterator(); it.hasNext();)
        {
            RwprSlotRoutes bundle = (RwprSlotRoutes)it.next();
            list.add(bundle.getPublisher());
        }
        allHandlersPublisher = new OperationExpression(
            (Publisher[])list.toArray(new Publisher[list.size()]),
            new AnyTruePredicate());
    }

    public final Publisher getStatusPublisher()
    {
        return statusPublisher;
    }

    public final Publisher getRoutePublisher()
    {
        return routePublisher;
    }

    public final Publisher getRouteAltPublisher()
    {
        return routeAltPublisher;
    }

    public final Publisher getAlarmPublisher()
    {
        return alarmPublisher;
    }

    public final Publisher getStickyPublisher()
    {
        return stickyPublisher;
    }

    public final Publisher getRulesPublisher()
    {
        return rulesPublisher;
    }

    public final Publisher getCombinedPublisher()
    {
        return combinedPublisher;
    }

    public final Publisher getModePublisher()
    {
        return modePublisher;
    }

    public final RwprSlotRoutes getHandler(Slot slot)
    {
        // Returns null for any slot other than the six registered in the constructor.
        return (RwprSlotRoutes)handlers.get(slot);
    }

    public final Publisher getAllHandlersPublisher()
    {
        return allHandlersPublisher;
    }

    /**
     * Returns the last-mode publisher built through the Scope, which is separate from
     * getModePublisher.
     */
    public final Publisher getModePublisherLast()
    {
        return lastModePublisher;
    }
}
