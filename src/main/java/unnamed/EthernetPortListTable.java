package unnamed;

/**
 * Applies to an Ethernet port whose use (its mode) is other than disabled.
 */
final class EthernetPortListTable implements Applicability
{
    public final boolean applies(Object mode)
    {
        if (mode instanceof syviza.definition.EthernetPortUse)
            return mode != syviza.definition.EthernetPortUse.DISABLED;
        return mode instanceof Number && ((Number) mode).intValue() != 0;
    }
}
