/*
 * A monitoring service for one ChangeableDataSource. The model is registered both as a service
 * dependency and as a monitored model, and only changes whose source is that model are passed on
 * to listeners.
 */
package unnamed;

import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

public final class ModelMonitor extends wmt.common.framework.MonitoringService {

    private final ChangeableDataSource model;

    public ModelMonitor(ChangeableDataSource model,
                        Locatable parent_, NamedStateHolder parent_2) {
        super(parent_2);
        Preconditions.requireNonNull(parent_, model);
        this.model = model;
        addServiceDependencies(this.model);
        addMonitoredModel(this.model);
    }

    protected final void onMonitoredModelChange(ParameterEvent param) {
        // Coalescing is switched on for the notification and switched off again straight after it.
        setCoalesceModelChanges(true);
        if (param.getSource() == model) notifyModelChangeListeners();
        setCoalesceModelChanges(false);
    }

}
