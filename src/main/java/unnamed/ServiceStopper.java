package unnamed;

final class ServiceStopper
    implements Callback2
{
    private ItemGroup service;

    ServiceStopper(ItemGroup service)
    {
        this.service = service;
    }

    /**
     * Stopping only re-sorts the group's entries.
     */
    public final void stop()
    {
        service.sortEntries();
    }
}
