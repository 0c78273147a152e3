package portal.config.circuits;

import unnamed.Applicability;

/**
 * Applies the owner's connectable filter to the connectable inside a connector item; items must be
 * CircuitEndpoint.
 */
final class OwnerConnectableFilter implements Applicability
{
    private CircuitEditor owner;

    OwnerConnectableFilter(CircuitEditor owner)
    {
        this.owner = owner;
    }

    public final boolean applies(Object item)
    {
        CircuitEndpoint connector = (CircuitEndpoint) item;
        return owner.connectableFilter.
            applies (connector.getConnectable ());
    }
}
