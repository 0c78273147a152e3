package unnamed;

final class OrderRefreshCallback implements Callback2
{
    private OrderTracker target;

    OrderRefreshCallback(OrderTracker target)
    {
        this.target = target;
    }

    /**
     * Delegates refresh to the tracker.
     */
    public final void invoke()
    {
        target.refreshOrders();
    }
}
