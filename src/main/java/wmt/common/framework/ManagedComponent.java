/*
 * Contract for a component in a managed hierarchy: identity and names, module and protection
 * types, physical locations, service state, mismatch flag, parent and children, and scope. It also
 * receives value changes as a ValueChangeListener2.
 */
package wmt.common.framework;

import unnamed.Scope;
import unnamed.ValueChangeListener2;

public interface ManagedComponent extends ValueChangeListener2 {
    ContextId getContextId();

    String getID();

    String getCustomName();

    void setCustomName(String customName);

    String getDescription(ConnectionType type);

    ModuleType getType();

    PhysicalLocation[] getPhysicalLocations();

    PhysicalLocation getPrimaryPhysicalLocation();

    ServiceState getServiceState();

    ModuleType getPhysicalComponentType(PhysicalLocation location);

    ProtectionType getProtectionType();

    boolean isMismatch();

    ManagedComponent[] getChildren();

    ManagedComponent getParent();

    Scope getScope();
}
