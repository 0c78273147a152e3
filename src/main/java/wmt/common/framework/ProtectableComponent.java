/*
 * Combines the listed component roles into one type for components that can take part in
 * protection. It adds a parent link, an owned model change listener, a way to reset services, and
 * a test for whether a context id belongs to the component.
 */
package wmt.common.framework;

import unnamed.ModelLookup;

public interface ProtectableComponent
    extends Comparable, ModelLookup, ManagedComponent, ComponentNode, Locatable, NamedModel,
        AlarmAvailabilityComponent, ConnectionDescriptor
{
    public abstract void setParent(ProtectableComponent parent);

    public abstract void setOwnedModelChangeListener(ModelChangeListener ownedModelChangeListener);

    public abstract void resetServices();

    public abstract boolean containsContext(ContextId slotId);
}
