package unnamed;

import java.util.Comparator;

/**
 * Orders links by the layout on their far side, relative to this layout. Far sides with the same
 * selection state as this layout are placed differently from those that differ, then ordered by
 * width.
 */
public final class FarSideComparator implements Comparator
{
    private final RowLayout layout;
    
    public FarSideComparator(final RowLayout layout) {
        this.layout = layout;
    }
    
    private boolean matchesSelection(final RowLayout aLayout) {
        return this.layout.isSelected() == aLayout.isSelected();
    }
    
    public final int compare(final Object group1, final Object group2) {
        final DuplexLink g1 = (DuplexLink)group1;
        final DuplexLink g2 = (DuplexLink)group2;
        final RowLayout o1 = g1.getOtherSide(this.layout);
        final RowLayout o2 = g2.getOtherSide(this.layout);
        // When both far sides match, those for which this layout compares wider come first, then
        // the rest. Within each group the order is by descending width.
        if (this.matchesSelection(o1) && this.matchesSelection(o2)) {
            if (this.layout.compareWidth(o1) > 0) {
                if (this.layout.compareWidth(o2) > 0) {
                    return o2.compareWidth(o1);
                }
                return -1;
            }
            else {
                if (this.layout.compareWidth(o2) > 0) {
                    return 1;
                }
                return o2.compareWidth(o1);
            }
        }
        else if (this.matchesSelection(o1) || this.matchesSelection(o2)) {
            if (this.matchesSelection(o1)) {
                return o1.compareWidth(this.layout);
            }
            return this.layout.compareWidth(o2);
        }
        else {
            return o1.compareWidth(o2);
        }
    }
}
