package wmt.common.framework;

final class ServiceStateHandler implements Lifecycle {

    private ModelService service;

    public final void start() {
        if (((ModelService) service).modelLoaded)
            return;
        if (((ModelService) service).pendingCallback != null) {
            ModelService.setStarted(service, true);
            ModelService.clearPendingCallback(service);
        }
    }

    public final void stop() {
        if (((ModelService) service).modelLoaded)
            ModelService.stopMonitor(service);
    }

    public final void reset() {
        if (((ModelService) service).modelLoaded) {
            ModelService.clearPendingCallback(service);
            service.onServiceUnavailable();
        }
    }

    ServiceStateHandler(ModelService modelService) {
        service = modelService;
    }

}
