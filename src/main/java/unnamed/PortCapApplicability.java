package unnamed;

/**
 * Which cells of the port settings table apply: the capacity cap only while the port's cap is
 * set (as the GEv3 port table rules it); every other cell.
 */
final class PortCapApplicability implements Applicability
{
    PortCapApplicability(PortCapacityTable owner)
    {
    }

    public final boolean applies(Object value)
    {
        Pair pair = (Pair) value;
        if (ColumnDefinitions.FOURTH.equals(pair._y))
        {
            return Boolean.TRUE.equals(((portal.publishers.Cell) pair._x).get(ColumnDefinitions.THIRD));
        }
        return true;
    }
}
