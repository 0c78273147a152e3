/*
 * Records one table cell's value at construction and later writes that recorded value back into
 * whichever table the stored key resolves to, at the same row and column.
 */
package unnamed;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;

final class ValueCell implements EventDispatcher
{
    private final int index;
    private final Attribute column;
    private Object value;
    private final ModelKey source;

    ValueCell(ObserverGroup group, ModelKey source, ColumnTable target, int index, Attribute column)
    {
        this.source = source;
        this.index = index;
        this.column = column;
        value = target.getValue(index, column);
    }

    public final void dispatch(PublisherHolder models)
    {
        final ColumnTable targetTable = (ColumnTable)models.resolve(source);
        targetTable.setValue(index, column, value);
    }
    
    public final String toString()
    {
        // Prints the pending write as the column, the index in parentheses, then "<-" and the
        // recorded value, e.g. "(3) <- " for row 3.
        return new StringBuffer().append(column).append("(").append(index).append(") <- ").append(value).toString();
    }
}
