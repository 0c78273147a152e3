package unnamed;

import wmt.common.framework.NamedStateHolder;
import wmt.radiodist.sensormodels.RadioAccess;

/**
 * Diagnostics of the radio reached through its access; available once the radio overview is.
 */
public final class RadioDiagnosticsModel extends wmt.common.framework.MonitoringService {
    private final RadioAccess access;
    private final RadioOverviewModel overview;

    public RadioDiagnosticsModel(RadioAccess access, RadioOverviewModel overview, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(access, overview);
        this.access = access;
        this.overview = overview;
        addServiceDependencies(this.overview);
        addMonitoredModel(this.overview);
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        notifyModelChangeListeners();
    }
}
