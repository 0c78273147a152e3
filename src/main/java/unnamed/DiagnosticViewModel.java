package unnamed;

import wmt.common.components.ViewComponent;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;

/**
 * The diagnostics view of one component: the view of its test (PRBS) parameters together with
 * the component's id.
 */
public final class DiagnosticViewModel extends ModelService {
    private final ViewComponent parametersView;
    private final Object componentId;

    public DiagnosticViewModel(NamedStateHolder state, ViewComponent parametersView, Object componentId) {
        super(state);
        this.parametersView = parametersView;
        this.componentId = componentId;
    }

    public ViewComponent getParametersView() {
        return parametersView;
    }

    public Object getComponentId() {
        return componentId;
    }
}
