package unnamed;

import portal.publishers.ConvertedPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import syviza.definition.AttributeIds;

/**
 * The RWPR values of one port or channel of a node: whether the ring's receive path (the hub's
 * route) and transmit path (the hub's alternate route) run through the slot, whether either does,
 * and whether the slot is enabled, which shows the details.
 */
public final class RwprSlotRoutes
{
    /** The slot; the route values hold its position, 0 for none. */
    final Slot range;
    private final Publisher combinedSeries;
    private final Publisher secondarySeries;
    private final Publisher detailsEnabled;
    private final Publisher publisher;

    RwprSlotRoutes(ProtocolFactory factory, FrameworkNode fw, Slot slot, PublisherHub hub)
    {
        this.range = slot;
        this.combinedSeries = new ConvertedPublisher(hub.getRoutePublisher(), new IntToBooleanConverter(this));
        this.secondarySeries = new ConvertedPublisher(hub.getRouteAltPublisher(), new IntToBooleanConverter(this));
        this.detailsEnabled = new ConvertedPublisher(
            factory.publisherFor(RequestKey.ofFrameworkRange(fw, AttributeIds.ENABLED, slot.getPosition(), 4000)),
            new BooleanValueConverter(true));
        this.publisher = new OperationExpression(new Publisher[] {combinedSeries, secondarySeries}, new AnyTruePredicate());
    }

    /** True while the receive path runs through the slot. */
    public final Publisher getCombinedSeries()
    {
        return combinedSeries;
    }

    /** True while the transmit path runs through the slot. */
    public final Publisher getSecondarySeries()
    {
        return secondarySeries;
    }

    public final Publisher getDetailsEnabled()
    {
        return detailsEnabled;
    }

    /** True while either path runs through the slot. */
    public final Publisher getPublisher()
    {
        return publisher;
    }
}
