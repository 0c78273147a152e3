/*
 * Maps lifecycle calls onto a ModelService: start fetches the selection only before the model is
 * loaded and while a callback is pending, and stop and reset act only once the model is loaded.
 */
package wmt.common.framework;

final class ServiceStateHandler implements Lifecycle {

    private ModelService service;

    public final void start() {
        if (service.modelLoaded)
            return;
        if (service.pendingCallback != null) {
            service.started = true;
            service.getSelected();
        }
    }

    public final void stop() {
        if (service.modelLoaded)
            service.stopListeningToMonitoredModels();
    }

    public final void reset() {
        if (service.modelLoaded) {
            service.getSelected();
            service.onServiceUnavailable();
        }
    }

    ServiceStateHandler(ModelService modelService) {
        service = modelService;
    }

}
