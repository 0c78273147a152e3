package unnamed;

import java.util.List;

/**
 * Lets through the framework nodes whose type is in the list, or, when inverted, those whose type
 * is not.
 */
final class ListTypeFilter implements Applicability
{
    private final List types;
    private final boolean inverted;

    ListTypeFilter(List types, boolean inverted)
    {
        this.types = types;
        this.inverted = inverted;
    }

    public final boolean applies(Object node)
    {
        return node instanceof FrameworkNode && types.contains(((FrameworkNode) node).getType()) != inverted;
    }
}
