/*
 * On each refresh notification, rebuilds the panel's rows through refreshRows.
 */
package unnamed;

final class ResetCallback implements Notifiable
{
    private NetworkInterfacePanel owner;

    ResetCallback(NetworkInterfacePanel owner)
    {
        this.owner = owner;
    }

    public final void refresh()
    {
        owner.refreshRows();
    }
}
