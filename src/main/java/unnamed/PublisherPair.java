/*
 * Pairs a cell with the column spec it came from; the handle is read from the spec on each call.
 */
package unnamed;

import portal.publishers.Cell;

public final class PublisherPair
{
    private final Cell publisher;
    private final TableColumnSpec source;

    public PublisherPair(Cell publisher, TableColumnSpec source)
    {
        this.publisher = publisher;
        this.source = source;
    }

    public final Cell getPublisher()
    {
        return publisher;
    }

    public final TableColumnSpec getSource()
    {
        return source;
    }

    public final portal.publishers.Attribute getHandle()
    {
        // Takes the attribute from the column spec, so a null spec fails here rather than in the
        // constructor.
        return source.getType();
    }
}
