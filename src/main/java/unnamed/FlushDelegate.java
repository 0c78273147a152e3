package unnamed;

/**
 * Tells the listeners of a composite subscriber that one of its registered publishers changed.
 */
final class FlushDelegate implements Notifiable {
    private final CompositeSubscriber owner;

    FlushDelegate(CompositeSubscriber owner) {
        this.owner = owner;
    }

    public void run() {
        owner.publisher.flush();
    }
}
