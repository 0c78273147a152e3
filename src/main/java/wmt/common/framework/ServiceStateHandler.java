package wmt.common.framework;

final class ServiceStateHandler implements Lifecycle {

    private ModelService service;

    public final void start() {
        if (((ModelService) service).modelLoaded)
            return;
        if (((ModelService) service).pendingCallback != null) {
            service.started = true;
            service.getSelected();
        }
    }

    public final void stop() {
        if (((ModelService) service).modelLoaded)
            service.stopListeningToMonitoredModels();
    }

    public final void reset() {
        if (((ModelService) service).modelLoaded) {
            service.getSelected();
            service.onServiceUnavailable();
        }
    }

    ServiceStateHandler(ModelService modelService) {
        service = modelService;
    }

}
