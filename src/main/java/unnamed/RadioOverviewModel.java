package unnamed;

import wmt.common.framework.NamedStateHolder;

/**
 * The radio as a whole, from its status and settings: set when the settings flag is on,
 * connected once the status model is valid, active when both hold.
 */
public final class RadioOverviewModel extends wmt.common.framework.MonitoringService implements ValidationState {
    private final RadioStatusModel status;
    private final RadioSettingsModel settings;

    public RadioOverviewModel(RadioStatusModel status, RadioSettingsModel settings, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(status, settings);
        this.status = status;
        this.settings = settings;
        addServiceDependencies(this.status);
        addServiceDependencies(this.settings);
        addMonitoredModel(this.status);
        addMonitoredModel(this.settings);
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        notifyModelChangeListeners();
    }

    public final boolean isSet() {
        return settings.getFlag();
    }

    public final boolean isActive() {
        return isSet() && isConnected();
    }

    public final boolean isConnected() {
        return status.isModelValid();
    }
}
