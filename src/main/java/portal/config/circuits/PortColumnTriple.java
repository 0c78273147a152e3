/*
 * Immutable holder of three column attributes, exposed as public final fields that the constructor
 * sets once; it has no behaviour of its own.
 */
package portal.config.circuits;

public final class PortColumnTriple {
    public final portal.publishers.Attribute thirdColumn;
    public final portal.publishers.Attribute firstColumn;
    public final portal.publishers.Attribute secondColumn;

    public PortColumnTriple(portal.publishers.Attribute firstColumn, portal.publishers.Attribute secondColumn,
                            portal.publishers.Attribute thirdColumn) {
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
    }
}
