package unnamed;

import portal.publishers.ReversibleMapping;
import syviza.definition.EthernetPortUse;

/**
 * Maps a port use to a flag that is true unless it is disabled.
 */
final class AutoFlagMapper implements ReversibleMapping
{
    public final Object map(final Object value)
    {
        // Every value except DISABLED maps to true. The value must be an EthernetPortUse, or the
        // cast throws.
        return Booleans.toBoolean(!((EthernetPortUse) value).equals(EthernetPortUse.DISABLED));
    }

    public final Object toFlag(final Object value)
    {
        return null;
    }
}
