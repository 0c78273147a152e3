package unnamed;

import java.util.List;

import portal.publishers.Operand;
import portal.publishers.Snapshot;

/**
 * The channels of a device, their state, and listeners told when that state changes; as an
 * {@link Operand}, its listeners are those.
 */
public interface ChannelProvider extends Operand
{
    /**
     * Tells the listener each time the channels' state changes.
     */
    void subscribe(Notifiable listener);

    void unsubscribe(Notifiable listener);

    /** @return Whether the channels' state is known. */
    boolean isValid();

    boolean isConnected();

    Snapshot getSnapshot();

    /** @return The contexts of the channels in use. */
    List getActiveTypes();

    /** @return The contexts of the channels in use whose details can be shown. */
    List getTypesWithDetails();

    default void addListener(Notifiable listener)
    {
        subscribe(listener);
    }

    default void removeListener(Notifiable listener)
    {
        unsubscribe(listener);
    }
}
