/*
 * Handles the outcome event of a model fetch for a FetchingService: a failure is reported to the
 * service, and a success installs the fetched plan as the service's model.
 */
package wmt.common.framework;

import unnamed.AttributeKeys;
import unnamed.ChangeHandler;
import unnamed.LocalizedString;
import unnamed.NamedEvent;
import unnamed.ModelFetchPlan;

final class ResultHandler implements ChangeHandler {
    private ModelFetchPlan model;
    private FetchingService owner;

    ResultHandler(FetchingService service, ModelFetchPlan controller) {
        owner = service;
        model = controller;
    }

    public final void handleEvent(NamedEvent event) {
        // Any name other than LABEL or SuccessWithWarning counts as a failure; the owner's model
        // is left as it was.
        if (event.getName() != NamedEvent.LABEL && event.getName() != "SuccessWithWarning") {
            FetchingService service = this.owner;
            String[] messages = new String[2];
            LocalizedString failure = AttributeKeys.SERVICE_FAILURE;
            String[] noArgs = new String[0];
            LocalizedString failure1 = failure;
            messages[0] = failure.format(false, noArgs);
            messages[1] = "";
            service.onServiceFailed(messages);
            return;
        }
        ModelFetchPlan previous = this.owner.model;
        // The new plan is installed before the old one is stopped, and a plan that is the same
        // reference as the current one is not stopped.
        this.owner.model = model;
        if (previous != model) {
            previous.stop();
        }
        // Completion, listening and change notification run only after the swap, so they see the
        // new model.
        this.owner.onFetchComplete();
        this.owner.startListening();
        this.owner.notifyModelChangeListeners();
    }
}
