package unnamed;

/**
 * A task that refreshes the owner's dispatcher.
 */
final class RefreshAction implements Task {

    private PortletGroup owner;

    RefreshAction(PortletGroup compositePublisher3) {
        owner = compositePublisher3;
    }

    public final void run() {
        owner.dispatcher.reset();
    }
}
