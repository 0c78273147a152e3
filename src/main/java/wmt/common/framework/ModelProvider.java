/*
 * Supplies models looked up by component id and protection type, with a flag to register a
 * dependency on each one. It also exposes the provider's names, ID and its primary and secondary
 * physical locations, and accepts changeable data sources as model listeners.
 */
package wmt.common.framework;

import unnamed.ChangeableDataSource;
import unnamed.ComponentId;
import unnamed.ProtectionType;

public interface ModelProvider
{
    public abstract NamedModel getModel(
            ComponentId token, ProtectionType type, boolean registerDependency);

    public abstract void addModelListener(ChangeableDataSource changeableModel);

    public abstract String getName();
    public abstract String getDescription();

    public abstract PhysicalLocation getPrimaryLocation();
    public abstract PhysicalLocation getSecondaryLocation();

    public abstract String getCustomName();

    public abstract String getID();
}
