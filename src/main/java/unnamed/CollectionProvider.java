package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.Row;

/**
 * Collects the rows of both sides of a protected pair into one table: each row of the pair gives a
 * row of its own, written back to its own side only.
 */
public final class CollectionProvider implements RowPairResolver
{
    public final Collection resolve(Attribute column, Cell first, Cell second)
    {
        List rows = new ArrayList();
        rows.add(new Row(first).set(column, Collections.singletonList(first)));
        rows.add(new Row(second).set(column, Collections.singletonList(second)));
        return rows;
    }
}
