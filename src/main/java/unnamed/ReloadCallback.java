/*
 * Reloads the panel's counter on each refresh notification.
 */
package unnamed;

final class ReloadCallback implements Notifiable
{
    private NetworkInterfacePanel owner;

    ReloadCallback(NetworkInterfacePanel owner)
    {
        this.owner = owner;
    }

    public final void refresh()
    {
        owner.counter = owner.loadCounter();
        // The action row is installed only when a counter loaded; otherwise the existing row is
        // left in place.
        if (owner.counter != null) owner.mainPanel.setActionRow(owner.createActionHandler());
    }
}
