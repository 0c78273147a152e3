package portal.config.circuits;

import portal.publishers.TwoWayOperation;

import unnamed.Scope;

/**
 * A circuit factory whose operations give the wrapped factory's connection sizes as a
 * one-element list.
 */
final class ToListWrapper implements CircuitFactory
{
    private final CircuitFactory factory;

    ToListWrapper(CircuitFactory factory)
    {
        this.factory = factory;
    }

    public TwoWayOperation create(Scope scope)
    {
        return new ListWrapperOperand(this, factory.create(scope));
    }
}
