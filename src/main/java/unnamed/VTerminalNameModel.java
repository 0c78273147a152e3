package unnamed;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectableComponent;

/**
 * The virtual terminal of a component at a level other than the terminal's own: ready when the
 * terminal's controller is, and changed whenever it changes.
 */
public final class VTerminalNameModel extends MonitoringService {
    public VTerminalNameModel(NamedStateHolder holder, ServiceController terminal, ProtectableComponent component, String id) {
        super(holder);
        addServiceDependencies(terminal);
        addMonitoredModel(terminal);
    }

    protected void onMonitoredModelChange(ParameterEvent event) {
        notifyModelChangeListeners(event);
    }
}
