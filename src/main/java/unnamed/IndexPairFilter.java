/*
 * Cell predicate that asks the panel's model whether a cell is editable, passing its two indexes
 * in reverse order.
 */
package unnamed;

final class IndexPairFilter
    implements CellPredicate
{

    IndexPairFilter(StaticRoutePanel staticroutepanel)
    {
        owner = staticroutepanel;
    }

    public final boolean test(int i, int j)
    {
        return owner.model.isEditable(j, i);
    }

    private StaticRoutePanel owner;
}
