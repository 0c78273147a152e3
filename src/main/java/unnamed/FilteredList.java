/*
 * Publisher operation yielding the elements of a source list that an Applicability accepts. create
 * wraps a ValueMatcher for the given object in a Constant publisher and returns an
 * OperationPublisher over the operation; each operate call rereads both publishers and builds a
 * fresh list. inverse does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Constant;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;

public final class FilteredList
    implements TwoWayOperation
{
    public static Publisher create(Publisher values, Object what)
    {
        return new OperationPublisher(new FilteredList(values, new ValueMatcher(what)));
    }

    private FilteredList(Publisher values, Applicability applicability)
    {
        this(values, new Constant(applicability));
    }

    private FilteredList(Publisher values, Publisher valuesOnly)
    {
        source = values;
        filter = valuesOnly;
    }

    public final void inverse(Object object)
    {
    }

    public final Object operate()
    {
        // Source order and duplicates are kept; an empty source gives an empty list, and the
        // filter is re-read for every element.
        List result = new ArrayList();
        List mine = (List)source.getValue();
        for( Iterator i = mine.iterator(); i.hasNext();  )
        {
            Object element = i.next();
            if( ((Applicability)filter.getValue()).applies(element) )
                result.add(element);
        }

        return result;
    }

    public final Operand[] getOperands()
    {
        return (new Publisher[] {
            source, filter
        });
    }

    private final Publisher source;
    private final Publisher filter;
}
