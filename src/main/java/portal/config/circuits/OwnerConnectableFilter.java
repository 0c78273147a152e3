package portal.config.circuits;

import unnamed.Filter;

/**
 * Applies the owner's connectable filter to the connectable inside a connector item; items must be
 * ConnectorItem.
 */
final class OwnerConnectableFilter implements Filter
{
    private CircuitEditor owner;

    OwnerConnectableFilter(CircuitEditor owner)
    {
        this.owner = owner;
    }

    public final boolean applies(Object item)
    {
        ConnectorItem connector = (ConnectorItem) item;
        return owner.connectableFilter.
            applies (connector.getConnectable ());
    }
}
