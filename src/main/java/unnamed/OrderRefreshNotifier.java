package unnamed;

/**
 * Reloads the tracker's orders when the orders table changes.
 */
final class OrderRefreshNotifier implements Notifiable {
    private final OrderTracker owner;

    OrderRefreshNotifier(OrderTracker owner) {
        this.owner = owner;
    }

    public final void update() {
        owner.refreshOrders();
    }
}
