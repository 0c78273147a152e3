/*
 * Accepts a connector only when the module state of its connectable is neither assigned nor
 * reserved.
 */
package portal.config.circuits;

import unnamed.Applicability;

final class UnassignedFilter implements Applicability
{
    UnassignedFilter(CrossContextCircuitEditor model)
    {
    }

    public final boolean applies(Object item)
    {
        CircuitEndpoint connector = (CircuitEndpoint) item;
        ModuleState module = new ModuleState(connector.getConnectable());
        return !module.isAssigned() && !module.isReserved();
    }
}
