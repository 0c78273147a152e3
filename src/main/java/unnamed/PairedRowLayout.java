/*
 * Lays out a container's children two per row, top to bottom, in child order. In each pair the
 * second child spans the full width and the first sits over the left or right half, chosen by the
 * alignment. A trailing odd child goes alone into that half. The preferred size equals the minimum
 * size.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

public final class PairedRowLayout implements LayoutManager {
    private final int padding; // bottom padding underneath components
    private final int rowSpacing; // vertical spacing between rows
    private Side alignment = Side.RIGHT;

    /**
     * Constructor
     */
    public PairedRowLayout() {
        this.padding = 3;
        // A spacing of -1 makes each row start one pixel above the previous row's bottom.
        this.rowSpacing = -1;
    }

     /**
      * No per-component bookkeeping is needed, because every pass reads the parent's current
      * children.
      */
     public final void addLayoutComponent(final String string, final Component comp) {
         // nothing to do
     }

    public final void layoutContainer(final Container parent) {
        final Component[] components = parent.getComponents();
        final int columnWidth = parent.getWidth() / 2;
        int height = 0;
        final boolean oddNumber = 1 == (components.length % 2);
        // The bound is the even child count, since / binds tighter than <<. Five children give 4,
        // and the fifth is left to the odd case below.
        for (int i = 0; i < components.length / 2 << 1; i += 2) {
            final Component leftside = components[i];
            int componentHeight = leftside.getPreferredSize().height + this.padding;

            if (i + 1 < components.length) {
                final Component rightside = components[i + 1];
                // With a 200-pixel parent, left height 20 and right height 30: max(23, 30) = 30.
                // The right child gets (0, 0, 200, 30), a right-aligned left child gets (100, 3,
                // 100, 27), and the next row starts at 29.
                componentHeight = Math.max(componentHeight, rightside.getPreferredSize().height);
                rightside.setBounds(0, height, columnWidth << 1, componentHeight);
            }

            if (alignment == Side.LEFT) {
                leftside.setBounds(0, height, columnWidth, componentHeight - this.padding);
            } else {
                leftside.setBounds(columnWidth, height + this.padding, columnWidth, componentHeight - this.padding);
            }

            height += componentHeight + this.rowSpacing;
        }
        // The odd component is placed in the aligned column.
        if (oddNumber) {
            final Component lastGuy = components[components.length - 1];
            final int componentHeight = lastGuy.getPreferredSize().height + this.padding;
            if (alignment == Side.LEFT) {
                lastGuy.setBounds(0, height, columnWidth, componentHeight - this.padding);
            } else {
                lastGuy.setBounds(columnWidth, height, columnWidth, componentHeight - this.padding);
            }
        }
    }

     public final Dimension minimumLayoutSize(final Container parent) {
         final Component[] components = parent.getComponents();
         // The start adds the negative spacing for the gaps between rows, truncated toward zero:
         // three children give (2 * -1) / 2 = -1.
         final Dimension size = new Dimension(0, ( (components.length - 1) *
                                                 rowSpacing) / 2); // account for spacing between rows
         for (int i = 0; i < components.length; i += 2) {
             final Component leftside = components[i];
             size.width = Math.max(size.width, leftside.getPreferredSize().width << 1); // two comps to a row

             int componentHeight = leftside.getPreferredSize().height + this.padding;
             if (i + 1 < components.length) {
                 final Component rightside = components[i + 1];
                 componentHeight = Math.max(componentHeight, rightside.getPreferredSize().height);
                 size.width = Math.max(size.width, rightside.getPreferredSize().width);
             }
             size.height += componentHeight; // account for padding belows
         }

         // Adding a third child of height 10 after that pair gives -1 + 30 + 13 - 3 = 39, which is
         // exactly where layoutContainer ends that child.
         if ( (components.length & 1) == 1) {
             // remove bottom padding if there's an odd number
             size.height -= padding;
         }
         return size;
     }

     public final Dimension preferredLayoutSize(final Container parent) {
         return this.minimumLayoutSize(parent);
     }

     public final void removeLayoutComponent(final Component comp) {
     }

    public final void setAlignment(final Side alignment) {
        this.alignment = alignment;
    }
}
