/*
 * Enumeration of three sort modes with ids 0, 1 and 2, each labelled by translated text, plus an
 * EnumRegistry built with a SortModeFactory.
 */
package unnamed;

public final class SortMode extends EncodedEnumeration
{
    SortMode(String text, int id) 
    { 
        super(text, id); 
    }

    public static final SortMode NONE = new SortMode(
            AttributeKeys.sortNone.translate(false),
            0);

    public static final SortMode ASCENDING = new SortMode(
            AttributeKeys.sortAscending.translate(false),
            1);

    public static final SortMode DESCENDING = new SortMode(
            AttributeKeys.sortDescending.translate(false),
            2);

    /**
     * Maps 1 and 2 to ASCENDING and DESCENDING; any other index, including 0 for NONE, throws
     * IllegalArgumentException.
     */
    public static SortMode fromIndex(int index)
    {
        SortMode result;
        switch(index)
        {
        case 1: result = ASCENDING; break;
        case 2: result = DESCENDING; break;
        default: throw new IllegalArgumentException();
        }
        return result;
    }

    public static final EnumRegistry COMPARATOR = new EnumRegistry(
            AttributeKeys.sortModeTitle.translate(false),
            SortMode.class,
            new SortModeFactory());
}
