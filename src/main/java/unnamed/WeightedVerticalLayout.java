package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A layout manager that arranges components top-to-bottom with optional empty space between them.
 *
 *
 * This layout manager can also be weighted so that some components will resize with the container and others retain a
 * constant vertical size.
 *
 */
public final class WeightedVerticalLayout implements LayoutManager2
{
    /**
     * Create a WeightedVerticalLayout with no empty space between components.
     */
    public WeightedVerticalLayout() {
        this(0);
    }

    /**
     * Create a WeightedVerticaLayout with the specified vertical gap between components.
     * 
     * @param gap - Non-negative vertical gap.
     */
    public WeightedVerticalLayout(int gap) {
        super();
        this.gap = gap;
    }

    public final void layoutContainer(
            Container parent)
    {
        final Dimension size = parent.getSize();
        final Insets insets = parent.getInsets();

        final int verticalSpace = size.height - insets.top - insets.bottom;
        final int horizontalSpace = size.width - insets.left - insets.right;

        // Gaps only go between visible components, so n visible components take n - 1 gaps; with 3
        // visible and gap 5, 10 pixels are reserved.
        int remainingVerticalSpace = verticalSpace - gap * (countVisibleComponents(parent) - 1);

        //Determine the total weight of all of the components so that we can compute the height
        //of each component based on its weighted constraint.  First, sum up the total weight.
        //Also, set the size of the non-weighted components to their preferred height so that we know the
        //vertical space available that must be distributed among the weighted components.
        int totalWeight = 0;
        // This loop skips invisible components, so their preferred heights are not subtracted.
        for (Component c : getVisibleComponents(parent)) {
            // Every component must have been added with a constraint; a missing entry makes wc
            // null and throws here.
            ZeroCheck wc = _constraintsByComponent.get(c);
            
            //The component's preferred height is used to reduce the remaining vertical space
            //that is used to calculate component heights proportional to their weights.
            if (wc.isZero()) {
                final Dimension d = getComponentSize(true, c);
                c.setSize(new Dimension(horizontalSpace, d.height));
                remainingVerticalSpace -= d.height;
            } else {
                totalWeight += wc.code;
            }
        }

        // Next, use the weight to compute the fraction of weightSpace that each component receives.
        final Point offset = new Point(insets.left, insets.top);
        for (Component c : getVisibleComponents(parent)) {
            
            ZeroCheck wc = _constraintsByComponent.get(c);
            
            //The component's proportional height is used to compute the heights of the weighted components.
            if (!wc.isZero()) {
                // Integer division rounds down, so a few pixels may be left unused; with 100
                // pixels and weights 1 and 2, the heights are 33 and 66. If no component has a
                // weight, this line is never reached, so totalWeight of zero does no harm here.
                int weightedHeight = (remainingVerticalSpace * wc.code) / totalWeight;
                c.setSize(new Dimension(horizontalSpace, weightedHeight));
            }
            
            //Lay out the component in the proper position.
            c.setLocation(offset);
            // The next component starts below this one's final height plus one gap.
            offset.y += c.getSize().height + gap;
        }
    }
    
    /**
     * Get the visible components that are a part of the container.
     *
     * @param parent - The container that contains the components.
     *
     * @return An array containing all of the visible components in the container.
     */
    private static Component[] getVisibleComponents(
            Container parent)
    {
        List<Component> visibleComponents = new ArrayList<Component>();
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                visibleComponents.add(c);
            }
        }
        return visibleComponents.toArray(new Component[0]);
    }

    public final Dimension minimumLayoutSize(
            Container parent)
    {
    	return computeLayoutSize(false, parent);
    }

    /**
     * Compute the preferred or minimum size of the rectangle that can contain the components in the container.
     * 
     * @param isPreferred - indicates whether the preferred size should be computed or the minimum size.
     * 
     * @param parent - container holding the layout.
     *
     * @return The rectangle that can contain the components.
     */
    private Dimension computeLayoutSize(
            boolean isPreferred,
            Container parent)
    {
        // The result is clamped at zero so that an empty container does not get a negative gap
        // total.
        final Dimension d = new Dimension(0, Math.max(gap * (countVisibleComponents(parent) - 1), 0));
        
        // Heights add up and the width is the widest child, so the result fits all children
        // stacked.
        for (Component c : getVisibleComponents(parent)) {
            final Dimension cd = getComponentSize(isPreferred, c);
            d.height += cd.height;
            d.width = Math.max(d.width, cd.width);
        }

        final Insets borders = parent.getInsets();
        d.width += borders.left + borders.right;
        d.height += borders.top + borders.bottom;
        return d;
    }
    
    private int countVisibleComponents(
            Container parent)
    {
        int count = 0;
        for (Component c : getVisibleComponents(parent)) {
            if (c.isVisible()) {
                ++count;
            }
        }
        return count;
    }
    
    /**
     * Convenience method to get the preferred or minimum size of a component.
     * 
     * @param preferred - indicates whether the preferred size is obtained instead of the minimum size.
     * 
     * @param c - component whose size will be returned.
     * 
     * @return The preferred or minimum size of the component.
     */
    private static Dimension getComponentSize(
            boolean preferred,
            Component c)
    {
        return preferred ? c.getPreferredSize() : c.getMinimumSize();
    }

    public final Dimension preferredLayoutSize(
            Container parent)
    {
        return computeLayoutSize(true, parent);
    }

    public final void addLayoutComponent(
            Component comp,
            Object constraints)
    {
        if (constraints == null) {
            // No constraint means weight zero, so the component keeps its preferred height.
            _constraintsByComponent.put(comp, new ZeroCheck(0x0000));
            
        } else {
            // Any non-null constraint must be a ZeroCheck, or the cast throws ClassCastException.
            _constraintsByComponent.put(comp, (ZeroCheck) constraints);
        }
    }

    public final void removeLayoutComponent(
            Component comp)
    {
        _constraintsByComponent.remove(comp);
    }

    public final Dimension maximumLayoutSize(
            Container target)
    {
        // The container may grow without limit; weighted components take up the extra height.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public final float getLayoutAlignmentX(
            Container target)
    {
        return 0.0f;
    }

    public final float getLayoutAlignmentY(
            Container target)
    {
        return 0.0f;
    }

    public final void invalidateLayout(
            Container target)
    {
    }

    public final void addLayoutComponent(
            String name,
            Component comp)
    {
    }
    
    //Declare master associations
    private final Map<Component, ZeroCheck> _constraintsByComponent = new HashMap<Component, ZeroCheck>();
    
    //Declare private member variable declarations
    private final int gap;
}
