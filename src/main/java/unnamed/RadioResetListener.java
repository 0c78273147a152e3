package unnamed;

/**
 * Told when the radio resets (event 32 of the device list): the dependent service tells its
 * listeners, so views read its controller again.
 */
final class RadioResetListener implements Notifiable
{
    private final DependentService service;

    RadioResetListener(DependentService service)
    {
        this.service = service;
    }

    public final void update()
    {
        service.notifyModelChangeListeners();
    }
}
