package unnamed;

import wmt.common.app.HostEntry;

/**
 * Adds a host to the address table on the event dispatch thread, then queues the look-up that
 * completes its description.
 */
final class AddHostTask implements Runnable
{
    private final AddressTableModel model;
    private final HostEntry host;

    AddHostTask(AddressTableModel model, HostEntry host)
    {
        this.model = model;
        this.host = host;
    }

    public final void run()
    {
        AddressTableModel.insertRow(model, host);
        AddressTableModel.scheduleUpdate(model, host);
    }
}
