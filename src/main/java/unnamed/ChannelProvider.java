package unnamed;

import java.util.List;

import portal.publishers.Snapshot;

/**
 * The channels of a device, their state, and tasks run when that state changes.
 */
public interface ChannelProvider
{
    /**
     * Runs the task each time the channels' state changes.
     */
    void subscribe(Task task);

    void unsubscribe(Task task);

    /** @return Whether the channels' state is known. */
    boolean isValid();

    boolean isConnected();

    Snapshot getSnapshot();

    /** @return The contexts of the channels in use. */
    List getActiveTypes();

    /** @return The contexts of the channels in use whose details can be shown. */
    List getTypesWithDetails();
}
