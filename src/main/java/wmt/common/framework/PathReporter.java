/*
 * Reports on the two paths of a component reached through a ModelProvider: index 0 is primary and
 * index 1 is secondary. initialize fetches the ring and ring-connection models from the provider
 * and registers the ring model as monitored. getModel returns null until initialize has run.
 */
package wmt.common.framework;

import unnamed.Preconditions;
import unnamed.ChangeableDataSource;
import unnamed.ComponentId;
import unnamed.InterfaceType;
import unnamed.ProtectionType;
import unnamed.ContextNameModel;

public final class PathReporter {
    private ChangeableDataSource currentModel = null;
    private final ModelProvider source;

    public PathReporter(ModelProvider s) {
        this.source = s;
    }

    /**
     * The ring-connections model is requested but not stored; only the provider's handling of the
     * request matters here. ServiceModelAdapter, for example, records it as a service dependency.
     */
    public final void initialize() {
        this.currentModel = (ChangeableDataSource) this.source.getModel(ComponentId.ringModel, ProtectionType.LEVEL_E,
                true);
        this.source.addModelListener(this.currentModel);
        this.source.getModel(ComponentId.ringConnectionsModel, ProtectionType.LEVEL_E, true);
    }

    /**
     * Indexes outside 0..1 are passed to Preconditions.requireInRange. Index 0 maps the primary
     * location and 1 the secondary location through InterfaceType.fromDigit.
     */
    public final InterfaceType getPathInfo(int i) {
        Preconditions.requireInRange(i, 0, 1);
        PhysicalLocation physicallocation;
        if (i == 0) {
            physicallocation = this.source.getPrimaryLocation();
        } else {
            physicallocation = this.source.getSecondaryLocation();
        }
        return InterfaceType.fromDigit(physicallocation);
    }

    /**
     * Builds title, ": ", the path's id and " NMS". Index 0 uses getCustomName and index 1 uses
     * getID.
     */
    public final String describePath(int i) {
        Preconditions.requireInRange(i, 0, 1);
        String s;
        if (i == 0) {
            s = this.source.getCustomName();
        } else {
            s = this.source.getID();
        }
        return (new StringBuffer()).append(ContextNameModel.titleWithSuffix(this.source.getName(),
                this.source.getDescription())).append(": ").append(s).append(" NMS").toString();
    }

    public final ChangeableDataSource getModel() {
        return this.currentModel;
    }
}
