package unnamed;

import portal.publishers.Diagnostics;

/**
 * The port's protection pairings as an operand: a value built from them is recomputed whenever
 * the device's pairings change, and is bound once they are read.
 */
final class ProtectionFlagResolver implements portal.publishers.Operand
{
    private final ProtectionPairManager pairs;

    ProtectionFlagResolver(PortProtectionPublishers owner, ProtectionPairManager pairs)
    {
        this.pairs = pairs;
    }

    public final boolean isBound() { return pairs.isBound(); }

    public final boolean isReadOnly() { return true; }

    public final Diagnostics getState() { return pairs.getState(); }

    public final void addListener(Notifiable listener) { pairs.addListener(listener); }

    public final void removeListener(Notifiable listener) { pairs.removeListener(listener); }

    public final boolean hasListeners() { return pairs.hasListeners(); }
}
