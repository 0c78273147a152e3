/*
 * Static helpers that build derived publishers and plain list results. Most publisher helpers wrap
 * an evaluator in an OperationExpression together with the publishers it reads. lockedPublisher is
 * the exception: it passes no operands and reads the shared static lock through a FlagPublisher.
 * The list helpers copy their first argument and return unmodifiable lists, leaving the inputs as
 * they were.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import portal.publishers.Publisher;
import portal.publishers.FlagPublisher;
import portal.publishers.Operand;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

public final class PublisherUtil
{

    public PublisherUtil()
    {
    }

    public static Publisher guardPublisher(Publisher publisher)
    {
        return new OperationExpression(new SortedUnmodifiableList(publisher), publisher);
    }

    public static Publisher mapWith(Publisher publisher, EnumRegistry registry)
    {
        return new OperationExpression(new RegistryListEvaluator(publisher, registry), publisher);
    }

    public static List mapList(List list, EnumRegistry registry)
    {
        ArrayList mapped = new ArrayList();
        // Each element must be a Decimal. The output has the same size and order as the input, and
        // codes the registry does not know are replaced by its invalid entry for that code.
        for(int i = 0; i < list.size(); i++)
            try
            {
                mapped.add(registry.lookupByCode(((Decimal)list.get(i)).intValue()));
            }
            catch(UnknownMibEncodingException mibunknowncode)
            {
                mapped.add(registry.getInvalid(((Decimal)list.get(i)).intValue()));
            }

        return mapped;
    }

    /** Same as {@link #mapList}: the registry's entries for the codes of the list. */
    public static List convertValues(List list, EnumRegistry registry)
    {
        return mapList(list, registry);
    }

    public static Publisher tolerantPublisher(Publisher publisher)
    {
        return new OperationExpression(new NonEmptyCheck(publisher), publisher);
    }

    public static Publisher limitPublisher(Publisher publisher, int i)
    {
        // The minimum size used here is the parameter i.
        return new OperationExpression(new SizeAtLeastCheck(publisher, i), publisher);
    }

    public static Publisher combinePublishers(List list)
    {
        // The list is both the data for ConcatenatedList and the operand array; an element that is
        // not a Publisher makes toArray throw ArrayStoreException.
        return new OperationExpression(new ConcatenatedList(list), (Operand[])list.toArray(new Publisher[0]));
    }

    /** The values of both publishers as a two-element list, read again when either changes. */
    public static Publisher combine(final Publisher first, final Publisher second)
    {
        return new OperationExpression(new portal.publishers.ExpressionFunction() {
            public Object evaluate(Publisher[] operands)
            {
                // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from
                // the combined value.
                return Arrays.asList(new Object[] {first.getValue(), second.getValue()});
            }
        }, first, second);
    }

    public static Publisher zipPublishers(Publisher publisher, Publisher other)
    {
        return new OperationExpression(new ListIntersection(publisher, other), publisher, other);
    }

    public static Publisher mergePublishers(Publisher publisher, Publisher other)
    {
        return new OperationExpression(new ListDifference(publisher, other), publisher, other);
    }

    public static Publisher lockedPublisher(Publisher publisher)
    {
        FlagPublisher dbpublisher = new FlagPublisher(lock);
        return new OperationExpression(new SelectionOperation(dbpublisher, publisher));
    }

    public static Publisher publisherWithValue(Publisher publisher, Object value)
    {
        return new OperationExpression(new ListAppender(publisher, value), publisher);
    }

    public static List intersectLists(List list, List other)
    {
        // The order and duplicates of the first list are kept, so [1, 2, 2, 3] and [2] give [2,
        // 2].
        ArrayList arrayList;
        (arrayList = new ArrayList(list)).retainAll(other);
        return Collections.unmodifiableList(arrayList);
    }

    public static List subtractLists(List list, List other)
    {
        // Every occurrence of a matching element is removed, so [1, 2, 2, 3] minus [2] gives [1,
        // 3].
        ArrayList arrayList;
        (arrayList = new ArrayList(list)).removeAll(other);
        return Collections.unmodifiableList(arrayList);
    }

    public static List unionLists(List list, List other)
    {
        // Plain concatenation with duplicates kept, so [1, 2] and [2, 3] give [1, 2, 2, 3].
        ArrayList arrayList;
        (arrayList = new ArrayList(list)).addAll(other);
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * Shared by every publisher that lockedPublisher creates.
     */
    static Object lock = new Object();

}
