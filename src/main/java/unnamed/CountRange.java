package unnamed;

import wmt.common.framework.IconItem;

/**
 * The options of a table column whose cells are sets of status icons (an enumeration set, drawn by
 * {@link EnumerationSetRenderer}): the icons' size is the largest of the example's set, and a cell
 * holds up to the given count of them.
 */
public final class CountRange extends SizeRange {
    public CountRange(IconItem example, int count) {
        super(EnumerationSetRenderer.maxIconSize(example.getChildrenArray()), count);
    }
}
