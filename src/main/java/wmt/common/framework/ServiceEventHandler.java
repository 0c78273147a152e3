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
            owner.started = false;
            owner.onServiceFailed(warningMessages);
            owner.modelValid = false;
        } else if (result == ServiceResult.ERROR) {
            owner.addWarningMessages(warningMessages);
            owner.monitor.start();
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
            // The flags passed to setFlags show whether warnings came with the load.
            owner.setFlags(true, true);
            owner.addWarningMessages(messages);
        } else {
            owner.setFlags(false, false);
        }
        owner.modelValid = true;
        owner.started = true;
        // Listeners are told before the loaded and ready callbacks run.
        owner.notifyModelChangeListeners(null, null);
        owner.modelLoaded = true;
        owner.startServing();
        owner.onModelReady();
    }

    private ModelService owner;
    // Assertions follow the setting of the owning service class.
    static private boolean assertionsOff = !ModelService.class.desiredAssertionStatus();

    ServiceEventHandler(final ModelService owner) {
        this.owner = owner;
    }
}
