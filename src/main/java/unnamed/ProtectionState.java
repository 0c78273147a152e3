package unnamed;

import portal.publishers.Publisher;

/**
 * Tells whether the protection of the terminal forces a radio channel on: a channel slot of a
 * protected terminal whose rate selection is in force.
 */
final class ProtectionState
{
    private ProtectionState()
    {
    }

    /**
     * @param rate        The rate selection of the terminal.
     * @param protection  Publishes whether the terminal is protected (a Boolean).
     * @param slot        The slot of the gate.
     */
    static boolean isTriggered(ReadableSource rate, Publisher protection, Slot slot)
    {
        return slot.isChannel() && Boolean.TRUE.equals(protection.getValue()) && rate.isEnabled();
    }
}
