/*
 * Fetches three dependency models for one protection type from the monitor's pair. At
 * construction, each model is registered with the monitor both as a service dependency and as a
 * monitored model. The getters only hand back the stored models.
 */
package wmt.common.framework;

import unnamed.ComponentId;
import unnamed.ProtectionType;

final class ProtectionModels {
    private DependencyModel primaryModel;
    private DependencyModel secondaryModel;
    private DependencyModel tertiaryModel;

    public ProtectionModels(final ProtectionMonitor monitor, final ProtectionType protection)
    {
        // Each model is requested with registerDependency true; a model of a type other than
        // DependencyModel would throw ClassCastException at these casts.
        this.primaryModel = (DependencyModel) monitor.pair.getModel(
                ComponentId.tributaryModel, protection, true);
        this.secondaryModel = (DependencyModel) monitor.pair.getModel(
                ComponentId.busTributaryModel, protection, true);
        this.tertiaryModel = (DependencyModel) monitor.pair.getModel(
                ComponentId.stmMuxModel, protection, true);
        // All three dependencies are added before any of the models is monitored.
        monitor.addServiceDependencies(this.primaryModel, true);
        monitor.addServiceDependencies(this.secondaryModel, true);
        monitor.addServiceDependencies(this.tertiaryModel, true);
        monitor.addMonitoredModel(this.primaryModel);
        monitor.addMonitoredModel(this.secondaryModel);
        monitor.addMonitoredModel(this.tertiaryModel);
    }

    public final DependencyModel getPrimaryModel() {
        return primaryModel;
    }

    public final DependencyModel getSecondaryModel() {
        return secondaryModel;
    }

    public final DependencyModel getTertiaryModel() {
        return tertiaryModel;
    }
}
