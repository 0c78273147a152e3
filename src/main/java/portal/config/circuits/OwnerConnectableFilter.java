package portal.config.circuits;

import unnamed.Applicability;

/**
 * Applies the owner's connectable filter to the connectable inside a connector item; items must be
 * CircuitEndpoint.
 */
final class OwnerConnectableFilter implements Applicability
{
    private CircuitConfigView owner;

    OwnerConnectableFilter(CircuitConfigView owner)
    {
        this.owner = owner;
    }

    public final boolean applies(Object item)
    {
        CircuitEndpoint connector = (CircuitEndpoint) item;
        return owner.busView.
            applies (connector.getConnectable ());
    }
}
