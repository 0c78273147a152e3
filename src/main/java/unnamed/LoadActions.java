package unnamed;

/**
 * The start and stop of a software load shown by the software status panel: start is the model's
 * reset (a refresh, or the file transfer for the loading modes), stop its apply (the transfer is
 * cancelled and the targets told).
 */
final class LoadActions
{
    private final SoftwareStatusPanel panel;

    LoadActions(final SoftwareStatusPanel panel)
    {
        this.panel = panel;
    }

    final void start()
    {
        panel.model.reset();
    }

    final void stop()
    {
        panel.model.apply();
    }
}
