package unnamed;

/**
 * The routes the client holds, as the route list codec compares them with the device's list:
 * the visible routes by row, and adding a route the device reports.
 */
public interface RowSource
{
    /** Empties the table. */
    void reset3();

    /** The number of visible routes (the default route last, when enabled). */
    int size3();

    RouteEntry getRow(int row);

    /**
     * Adds the route the device reports.
     * @return false when the interface type is unknown here, so the route was not added
     */
    boolean matches(IpAddress destination, IpAddress mask, InterfaceType type, IpAddress gateway);

    default void reset() { reset3(); }

    default int getRowCount() { return size3(); }
}
