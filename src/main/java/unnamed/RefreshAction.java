package unnamed;

/**
 * A task that refreshes the owner's dispatcher.
 */
final class RefreshAction implements Task {

    private CompositePublisher3 owner;

    RefreshAction(CompositePublisher3 compositePublisher3) {
        owner = compositePublisher3;
    }

    public final void run() {
        owner.dispatcher.reset();
    }
}
