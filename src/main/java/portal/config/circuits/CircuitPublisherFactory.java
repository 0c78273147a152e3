/*
 * Creates the circuit publisher for a scope. It takes the shared builder's model, reduces it to a
 * key set with KeySetFunction, and then extends that with ListAppendFunction.
 */
package portal.config.circuits;

import unnamed.ModelCache;
import unnamed.Scope;

public final class CircuitPublisherFactory
{
    /**
     * Static, so every create call shares one cache and one builder with its default policy.
     */
    private static final ModelCache cache = new ModelCache();
    private static final CircuitModelBuilder circuitBase =
        new CircuitModelBuilder(new DefaultCircuitPolicy(), cache);

    public static portal.publishers.Publisher create(final Scope scope)
    {
        final portal.publishers.Publisher baseModel = circuitBase.create(scope);
        final portal.publishers.Publisher keys =
            new portal.publishers.OperationExpression(baseModel, new KeySetFunction(baseModel));

        return new portal.publishers.OperationExpression(new ListAppendFunction(keys), keys);
    }
}
