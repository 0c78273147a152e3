package unnamed;

/**
 * Applies to an Ethernet port whose mode (its use) is set, i.e. a port taken into use.
 */
final class EthernetPortListTable implements Applicability
{
    public final boolean applies(Object mode)
    {
        return mode instanceof Number && ((Number) mode).intValue() != 0;
    }
}
