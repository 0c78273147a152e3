/*
 * Every visible tracked component gets the same width. That width comes from the preferred total,
 * capped at the container's inner width. Heights are each component's preferred height, capped at
 * the inner height. Size queries report the component count times the widest component plus gaps,
 * and the tallest height, plus insets.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lays visible left-side and right-side components out in one row, giving each the same width with
 * a 6-pixel gap between them. Components added with any constraint other than SplitSide.right count as
 * left.
 */
public final class SplitLayout implements LayoutManager2
{
    private final int gap;
    /**
     * A component placed in both sets is treated as left, since isLeft checks only this set.
     */
    private final Set leftComponents;
    private final Set rightComponents;
    
    public SplitLayout(final int n) {
        super();
        this.leftComponents = new HashSet();
        this.rightComponents = new HashSet();
        this.gap = 6;
    }
    
    /**
     * Records nothing, so components added with a String constraint are never laid out or
     * measured.
     */
    public final void addLayoutComponent(final String s, final Component component) {
    }
    
    public void addLayoutComponent(final Component component, final Object o) {
        if (o == SplitSide.right) {
            this.rightComponents.add(component);
            return;
        }
        this.leftComponents.add(component);
    }
    
    public final float getLayoutAlignmentX(final Container container) {
        return 0.0f;
    }
    
    public final float getLayoutAlignmentY(final Container container) {
        return 0.0f;
    }
    
    public void invalidateLayout(final Container container) {
    }
    
    /**
     * No upper bound on size.
     */
    public Dimension maximumLayoutSize(final Container container) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
    
    public void layoutContainer(final Container container) {
        final ComponentSize preferred = ComponentSize.preferred;
        final Dimension size = container.getSize();
        final Insets insets = container.getInsets();
        final int width = size.width - insets.left - insets.right;
        // Content width is the smaller of the inner width and the preferred inner width. For
        // example, three components at most 100 wide prefer 3*100+2*6=312. An inner width of 500
        // then gives each one (312-12)/3=100, while an inner width of 200 gives (200-12)/3=62.
        final int n4 = Math.min(width, this.sizeOf(container, ComponentSize.preferred).width - insets.left - insets.right);
        final int n5 = size.height - insets.top - insets.bottom;
        final List visibleComponents = this.visibleComponents(container);
        final int size2 = visibleComponents.size();
        // With nothing visible, no component is touched.
        if (visibleComponents.isEmpty()) {
            return;
        }
        int n6 = 0;
        for (final Object next : this.visibleComponents(container)) {
            if (!this.isLeft((Component)next)) {
                ++n6;
            }
        }
        final int n7 = n6;
        int componentWidth;
        // A lone component takes the whole content width with no gap.
        if (size2 == 1) {
            componentWidth = n4;
        }
        else {
            componentWidth = (n4 - this.gap * (size2 - 1)) / size2;
        }
        // Left components grow from the left edge, right components are packed against the right edge.
        final Point location = new Point(insets.left, insets.top);
        // Right components end flush with the inner right edge. For example, an inner width of 500
        // and one right component 100 wide starts at x=400. A container wider than preferred
        // leaves a space between the two groups.
        final Point location2 = new Point(insets.left + width - this.totalWidth(n7, componentWidth), insets.top);
        for (final Object next2 : visibleComponents) {
            final Component component = (Component)next2;
            // Components stay at the top inset and are not centred vertically.
            component.setSize(new Dimension(componentWidth, Math.min(n5, preferred.measure(component).height)));
            if (this.isLeft(component)) {
                component.setLocation(location);
                // Within each side, components keep the container's order.
                location.x += componentWidth + this.gap;
            }
            else {
                component.setLocation(location2);
                location2.x += componentWidth + this.gap;
            }
        }
    }
    
    private boolean isLeft(final Component component) {
        return this.leftComponents.contains(component);
    }
    
    /**
     * n widths plus n-1 gaps, so 2 components 50 wide give 106; zero components give 0.
     */
    private int totalWidth(final int n, final int n2) {
        if (n == 0) {
            return 0;
        }
        return n2 * n + (n - 1) * this.gap;
    }
    
    /**
     * Invisible or untracked components take no space.
     */
    private List visibleComponents(final Container container) {
        final ArrayList list = new ArrayList();
        for (final Component component : container.getComponents()) {
            if ((this.leftComponents.contains(component) || this.rightComponents.contains(component)) && component.isVisible()) {
                list.add(component);
            }
        }
        return list;
    }
    
    public Dimension minimumLayoutSize(final Container container) {
        return this.sizeOf(container, ComponentSize.min);
    }
    
    /**
     * Each slot is sized to the widest component. For example, widths 80 and 120 give
     * totalWidth(2,120)=246 plus insets.
     */
    private Dimension sizeOf(final Container container, final ComponentSize kind) {
        int n = 0;
        int max = 0;
        int max2 = 0;
        for (final Object next : this.visibleComponents(container)) {
            final Dimension a = kind.measure((Component)next);
            max = Math.max(a.width, max);
            max2 = Math.max(a.height, max2);
            ++n;
        }
        final Insets insets = container.getInsets();
        return new Dimension(insets.left + insets.right + this.totalWidth(n, max), insets.top + insets.bottom + max2);
    }
    
    public Dimension preferredLayoutSize(final Container container) {
        return this.sizeOf(container, ComponentSize.preferred);
    }
    
    /**
     * Clears the component from both sides.
     */
    public void removeLayoutComponent(final Component component) {
        this.leftComponents.remove(component);
        this.rightComponents.remove(component);
    }
}
