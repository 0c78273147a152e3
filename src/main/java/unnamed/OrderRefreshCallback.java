/*
 * Notification callback whose only action is to make the order tracker refresh its orders.
 */
package unnamed;

final class OrderRefreshCallback implements Notifiable
{
    private OrderTracker target;

    OrderRefreshCallback(OrderTracker target)
    {
        this.target = target;
    }

    public final void invoke()
    {
        target.refreshOrders();
    }
}
