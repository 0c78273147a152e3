package unnamed;

/**
 * The route table's remove action: forgets the current value and rebuilds the interface list.
 */
final class RouteRemoveAction implements Notifiable
{
    private final RouteTablePanel owner;

    RouteRemoveAction(RouteTablePanel owner)
    {
        this.owner = owner;
    }

    public final void invoke()
    {
        owner.current = null;
        owner.refreshItems();
    }
}
