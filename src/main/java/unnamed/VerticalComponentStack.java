/*
 * Keeps an ordered list of child components stacked vertically, with a margin and a fixed gap
 * between neighbours. It computes the stack's size from the children's sizes, which SectionLayout
 * picks according to the useMax flag. The visible flag starts as true, and hide clears it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VerticalComponentStack {

    final List children = new ArrayList();
    private int margin;
    private int spacing;
    private boolean visible;

    protected VerticalComponentStack(final int margin_, final int spacing_) {
        margin = margin_;
        spacing = spacing_;
        visible = true;
    }

    public final boolean isVisible() {
        return visible;
    }

    protected final void addChild(Component child) {
        children.add(child);
    }

    protected final boolean removeChild(Component child) {
        return children.remove(child);
    }

    protected final Dimension computeSize(boolean useMax) {
        // Height starts with one gap between each pair of neighbours and adds every child's
        // height, while width is that of the widest child: children 30 and 40 high and 50 and 20
        // wide, with spacing 5, give 50x75; no children give 0x0.
        Dimension accumulator = new Dimension(0, Math.max(0, (children.size() - 1) * spacing));
        for (Component child : (List<Component>) children) {
            Dimension child_size = SectionLayout.sizeOf(useMax, child);
            accumulator.height = accumulator.height + child_size.height;
            accumulator.width = Math.max(accumulator.width, child_size.width);
        }
        return accumulator;
    }

    protected final int getMargin() {
        return margin;
    }

    protected final float getSpacing() {
        return spacing;
    }

    protected final List getChildren() {
        // Callers get a read-only view, so additions must go through addChild.
        return Collections.unmodifiableList(children);
    }

    public final void setMargin(int intval) {
        margin = intval;
    }

    public final void hide(boolean visibleNow) {
        visible = false;
    }

    // Share of the given space for each gap between the children
    static float spreadExtraSpace(VerticalComponentStack stack, float space, int count) {
        if (count != 0) {
            // Divides the space among children.size() - 1 gaps whenever count is not zero: 30 over
            // 4 children gives 10 per gap.
            return space / (stack.children.size() - 1);
        }
        return 0.0F;
    }
}
