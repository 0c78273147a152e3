package wmt.common.framework;

/**
 * Handles events on behalf of a specific instance of a model service.
 */
final class ServiceEventHandler implements ModelCallback {
    /**
     * SUCCESS and WARNING both mark the model ready; WARNING also records its messages. FAILURE
     * invalidates the model, and ERROR counts as not responding.
     */
    public final void handleResult(final ServiceResult result, final String[] warningMessages) {
        if (result == ServiceResult.SUCCESS) {
            handleResult((String[])null);
        } else if (result == ServiceResult.WARNING) {
            handleResult(warningMessages);
        } else if (result == ServiceResult.FAILURE) {
            owner.setModelReady(false);
            owner.onServiceFailed(warningMessages);
            owner.setModelValid(false);
        } else if (result == ServiceResult.ERROR) {
            owner.addWarningMessages(warningMessages);
            owner.monitor.update();
            owner.onServiceNotResponding();
        } else {
            // An unknown result fails only when assertions are on for ModelService.
            if (!assertionsOff) {
                throw new AssertionError();
            }
        }
    }

    private void handleResult(final String[] messages) {
        boolean hasWarning;
        if (hasWarning = (messages != null)) {
            // The flags passed to setModelInitialized show whether warnings came with the load.
            owner.setModelInitialized(true, true);
            owner.addWarningMessages(messages);
        } else {
            owner.setModelInitialized(false, false);
        }
        owner.setModelValid(true);
        owner.setModelReady(true);
        // Listeners are told before the loaded and ready callbacks run.
        owner.notifyModelChangeListeners(null, null);
        owner.onModelLoaded();
        owner.onModelReady();
    }

    private ModelService owner;
    // Assertions follow the setting of the owning service class.
    static private boolean assertionsOff = !ModelService.class.desiredAssertionStatus();

    ServiceEventHandler(final ModelService owner) {
        this.owner = owner;
    }
}
