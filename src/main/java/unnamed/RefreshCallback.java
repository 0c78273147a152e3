/*
 * Forwards each refresh notification to the selector's refreshValue.
 */
package unnamed;

final class RefreshCallback implements Notifiable
{
    private ExclusiveSelector owner;

    RefreshCallback(ExclusiveSelector owner)
    {
        this.owner = owner;
    }

    public final void refresh()
    {
        owner.refreshValue();
    }
}
