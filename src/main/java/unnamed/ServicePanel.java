/*
 * Monitoring service that shows two view models in a tributary bus panel under a given title. Both
 * models are registered as service dependencies and as monitored models, and each change reported
 * for them is passed to the panel as a tracker event. The service is marked always available
 * before the dependencies are added.
 */
package unnamed;

import javax.swing.JComponent;

import wmt.common.components.ViewComponent;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

public final class ServicePanel extends MonitoringService implements ServiceView {

    public ServicePanel(NamedStateHolder namedstateholder, ViewComponent viewcomponent, ViewComponent viewcomponent1, String s) {
        super(namedstateholder);
        monitor = new TributaryBusPanel();
        title = s;
        Preconditions.requireNonNull(viewcomponent, viewcomponent1);
        secondModel = viewcomponent1;
        firstModel = viewcomponent;
        setAlwaysAvailable();
        addServiceDependencies(firstModel, true);
        addServiceDependencies(secondModel, true);
        addMonitoredModel(firstModel);
        addMonitoredModel(secondModel);
        // The panel gets the models in the order given, first then second, after both are
        // registered.
        monitor.setModels(firstModel, secondModel);
    }

    public final String getTitle() {
        return title;
    }

    public final JComponent getComponent() {
        return monitor;
    }

    protected final void onMonitoredModelChange(ParameterEvent parameterevent) {
        monitor.onTrackerEvent(parameterevent);
    }

    private final TributaryBusPanel monitor;
    private final ViewComponent firstModel;
    private final ViewComponent secondModel;
    private final String title;
}
