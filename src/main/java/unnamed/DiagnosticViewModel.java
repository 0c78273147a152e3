package unnamed;

import javax.swing.JComponent;

import wmt.common.components.ViewComponent;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * The diagnostics view of one component: the view of its tributaries' diagnostic controls (PRBS
 * test, loopbacks) shown in one tributary panel, as ServicePanel shows its two.
 */
public final class DiagnosticViewModel extends MonitoringService implements ServiceView {
    private final ViewComponent parametersView;
    private final Object componentId;
    private final TributaryDiagnosticsPanel panel = new TributaryDiagnosticsPanel();

    public DiagnosticViewModel(NamedStateHolder state, ViewComponent parametersView, Object componentId) {
        super(state);
        Preconditions.requireNonNull(parametersView);
        this.parametersView = parametersView;
        this.componentId = componentId;
        setAlwaysAvailable();
        addServiceDependencies(parametersView, true);
        addMonitoredModel(parametersView);
        panel.setTributaryModel(parametersView);
    }

    public ViewComponent getParametersView() {
        return parametersView;
    }

    public Object getComponentId() {
        return componentId;
    }

    public final String getTitle() {
        return String.valueOf(componentId);
    }

    public final JComponent getComponent() {
        return panel;
    }

    /** Forwards every change of the view to the panel. */
    protected final void onMonitoredModelChange(ParameterEvent event) {
        panel.onModelChanged(event);
    }
}
