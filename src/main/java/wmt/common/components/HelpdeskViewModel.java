package wmt.common.components;

import unnamed.Preconditions;
import unnamed.RadioDiagnosticsModel;
import unnamed.ReportViewModel;

import wmt.common.framework.ComponentGroup;
import wmt.common.framework.NamedStateHolder;

/**
 * The helpdesk view: the slot components, the helpdesk archive and the radio diagnostics.
 */
public final class HelpdeskViewModel extends wmt.common.framework.MonitoringService {
    private final ComponentGroup components;
    private final ReportViewModel archive;
    private final RadioDiagnosticsModel diagnostics;

    public HelpdeskViewModel(ComponentGroup components, ReportViewModel archive, RadioDiagnosticsModel diagnostics,
            NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(components, archive, diagnostics);
        this.components = components;
        this.archive = archive;
        this.diagnostics = diagnostics;
        addServiceDependencies(this.components);
        addServiceDependencies(this.archive);
        addServiceDependencies(this.diagnostics);
        addMonitoredModel(this.components);
        addMonitoredModel(this.diagnostics);
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        notifyModelChangeListeners();
    }
}
