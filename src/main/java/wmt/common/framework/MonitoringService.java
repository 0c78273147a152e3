/*
 * Ties listening to the model lifecycle. It starts listening to monitored models before the base
 * prepares the service, notifies listeners before the base handles unavailability, and stops
 * listening before the base cancels.
 */
package wmt.common.framework;

public class MonitoringService extends AbstractModel {
    public MonitoringService(NamedStateHolder parent) {
        super(parent);
    }

    protected void onPrepareService() {
        startListeningToMonitoredModels();
        super.onPrepareService();
    }

    protected final void onServiceUnavailable() {
        notifyModelChangeListeners();
        super.onServiceUnavailable();
    }

    protected void onCancelService() {
        stopListeningToMonitoredModels();
        super.onCancelService();
    }
}
