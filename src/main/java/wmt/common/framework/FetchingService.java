package wmt.common.framework;

import unnamed.ChangeHandler;
import unnamed.FetchResult;
import unnamed.ManagedSession;
import unnamed.NamedEvent;
import unnamed.Preconditions;
import unnamed.ModelFetchPlan;

public class FetchingService extends MonitoringService {
    
    @Override
    protected final void onCancelService() {
        // The controller is stopped before the listeners are removed, so no change reaches a fetch
        // that is being cancelled.
        model.stop();
        stopListening();
    }

    protected void onFetched(final ModelFetchPlan controller) {}

    protected void onFetchComplete() {}

    @Override
    protected final void onPrepareService() {
        fetchModel(model,modelListener);
    }

    @Override
    protected void onMonitoredModelChange(final ParameterEvent forwardedEvent) {}

    private void fetchModel(final ModelFetchPlan controller, final ChangeHandler listener) {
        // A finished controller is stopped and run again; a running one is left as it is, and this
        // case is reported only when assertions are on.
        if (controller.isFinished()) {
            controller.stop();
        } else if (controller.isRunning()) {
            assert (false) : "FetchingModel.onLogicalComponentsModelChanged!";
            return;
        }
        // The old result is cleared before onFetched is called, so subclasses see a fresh
        // controller.
        controller.resetResult();
        onFetched(controller);
        controller.start(listener);
    }

    void startListening() {
        startListeningToMonitoredModels();
        config.addListener(changeListener);
    }

    private void stopListening() {
        stopListeningToMonitoredModels();
        config.removeListener(changeListener);
    }

    // Stops listening and fetches again with a fresh controller
    void refetch() {
        stopListening();
        // Builds a new controller so that the stopped one is not restarted; it is assigned to
        // model, so cancelling stops the current one. The replaced one is stopped once the new
        // one holds the models.
        ModelFetchPlan previous = model;
        ModelFetchPlan controller = new ModelFetchPlan(this.config, this.components, this.fetching);
        model = controller;
        fetchModel(controller, new ResultHandler(this, controller));
        previous.stop();
    }

    private void onFetchResult(final FetchResult result) {
        if (result.getStatus() == FetchResult.SUCCESS) {
            onFetchComplete();
            startListening();
            onServiceReady();
            return;
        }
        // These are reference comparisons with string literals, so they match only the same
        // interned instance.
        if (result.getStatus() == "SuccessWithWarning") {
            onFetchComplete();
            startListening();
            // A fetch that succeeds with warnings takes the same steps as a plain success, adding
            // the warning messages before the service is reported ready.
            addWarningMessages(result.getMessages());
            onServiceReady();
            return;
        }
        if (result.getStatus() == "Failure") {
            onServiceFailed(result.getMessages());
        }
    }

    /**
     * Takes the end of a fetch: the event's name is its result (NamedEvent.LABEL on success) and its
     * arguments are the messages.
     */
    static void forwardEvent(final FetchingService service, final NamedEvent event) {
        service.onFetchResult(new FetchResult(event.getName() == NamedEvent.LABEL ? FetchResult.SUCCESS
                : event.getName(), event.getArguments()));
    }

    /**
     * 
     * @param holder
     * @param model
     *            may not be null
     * @param components
     *            may not be null
     * @param fetching
     *            not used; fetching is always off
     */
    public FetchingService(final NamedStateHolder holder,
            final ComponentModel model, final ManagedSession components,
            final boolean fetching) {
        super(holder);
        Preconditions.requireNonNull(model, components);
        this.config = model;
        this.components = components;
        // The constructor argument is ignored; fetching is always false.
        this.fetching = false;
        this.model = new ModelFetchPlan(this.config, this.components, this.fetching);
        
        addServiceDependencies(config);
        addMonitoredModel(config);
        this.changeListener = new StateChangeHandler(this);
    }

    boolean fetching;
    final ComponentModel config;
    ModelFetchPlan model;
    ManagedSession components;
    private final ChangeHandler modelListener = new EventForwarder(this);
    private final StatusListener changeListener;
}
