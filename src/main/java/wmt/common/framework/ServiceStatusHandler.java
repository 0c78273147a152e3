package wmt.common.framework;

/**
 * Receives the readiness events of the services an AbstractService depends on and reports them to
 * its current dependants tracker.
 */
final class ServiceStatusHandler implements ModelEventListener {
    private final AbstractService owner;

    ServiceStatusHandler(AbstractService owner) {
        this.owner = owner;
    }

    /**
     * Index 1 is ready, 2 ready with warnings (the names), 3 failed; 0 is ignored.
     */
    public final void onEvent(IndexedEvent event) {
        TrackerDispatcher tracker = owner._dependantsTracker;
        switch (event.getIndex()) {
            case 1:
                tracker.removeItem(event.getSource());
                break;
            case 2:
                tracker.removeItemAndFire(event.getSource(), event.getNames());
                break;
            case 3:
                tracker.fireStrings(event.getNames());
                break;
            default:
                break;
        }
    }
}
