/*
 * Notifiable whose stop() sorts the entries of the ItemGroup it was given.
 */
package unnamed;

final class ServiceStopper
    implements Notifiable
{
    private ItemGroup service;

    ServiceStopper(ItemGroup service)
    {
        this.service = service;
    }

    public final void stop()
    {
        service.sortEntries();
    }
}
