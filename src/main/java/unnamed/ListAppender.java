package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Returns a new list with the given item appended to the source list.
 */
final class ListAppender implements ExpressionFunction
{
    private Publisher listSource;
    private Object item;
    
    ListAppender(Publisher listSource, Object item)
    {
        this.listSource = listSource;
        this.item = item;
    }

    /**
     * Copies the source list, so the published list is never modified; operands are ignored.
     */
    public final Object evaluate(Publisher[] operands)
    {
        final ArrayList result = new ArrayList((Collection)listSource.value());
        result.add(item);
        return result;
    }
}
