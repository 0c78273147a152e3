/*
 * Logical connectable component for aux modules that passes its construction straight to
 * LogicalConnectableComponent and refuses every channel query.
 */
package wmt.common.framework;

import unnamed.AbstractRequestFactory;
import unnamed.ModelLookup;
import unnamed.InterfaceType;
import unnamed.Scope;

/**
 * Logical component for aux modules; channel information is not available.
 */
public final class LogicalAuxComponent extends LogicalConnectableComponent implements Marker
{
    public LogicalAuxComponent(String name, AddressableSource parentSource, PhysicalComponent physicalComponent_, AbstractRequestFactory proxy, ModelLookup context,
                               Scope scope)
    {
        super(name, parentSource, physicalComponent_, proxy, context, scope);
    }

    /**
     * Each of the three channel queries throws IllegalArgumentException with the same message
     * instead of returning a value, so callers must not ask this type for channel counts,
     * interface types or names.
     */
    public final int getTotalChannelCount()
    {
        throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
    }

    public final InterfaceType getChannelInterfaceType(int index)
    {
        throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
    }

    public final String getChannelName(int index)
    {
        throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
    }
}
