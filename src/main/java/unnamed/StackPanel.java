/*
 * Stacks ComponentView painters on one LayeredPaintPanel and keeps them on a shared range from
 * lowerBound to upperBound. addChild gives each new view the current range and grows the panel's
 * sizes. applyContext hands every view a RowWindow and then calls measure, which gathers the
 * views' starts and ends for applyBounds. applyBounds rounds the range through
 * OrderTracker.roundToNiceScale and pushes it to the views only when it changes. The remaining
 * methods pass a scale, a selected index or call-out painting to each view in turn.
 */
package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.components.ComponentView;
import wmt.common.components.LayeredPaintPanel;
import wmt.common.gui.utilities.LinearScale;

public class StackPanel {

    private LayeredPaintPanel panel;
    private final double spacing;
    private final List children = new ArrayList();
    /**
     * The span gathered by measure; maxTotal is kept at least 1 above minTotal.
     */
    private double minTotal;
    private double maxTotal;
    /**
     * A floor for the upper bound, set by setTargetSize.
     */
    private double targetSize;
    private double lowerBound;
    private double upperBound;

    public StackPanel(double spacing) {
        this.spacing = spacing;
        this.panel = new LayeredPaintPanel();
    }

    /**
     * A null view is ignored; a new view starts on the current bounds, so it matches the views
     * added before it.
     */
    public final void addChild(ComponentView view) {
        if (view == null) {
            return;
        }
        view.setEnd(upperBound);
        view.setStart(lowerBound);
        children.add(view);
        panel.addPainter(view);
        // Each size grows from the panel's old size of the same kind, so the preferred size builds
        // on the earlier preferred size.
        Dimension minimumSize = panel.getMinimumSize();
        Dimension preferredSize = panel.getPreferredSize();
        panel.setMinimumSize(LayoutMath.expand(minimumSize, view.getMinimumSize()));
        panel.setPreferredSize(LayoutMath.expand(preferredSize, view.getPreferredSize()));
        panel.validate();
    }

    public final void applyContext(RowWindow source) {
        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            ComponentView view;
            (view = (ComponentView) iterator.next()).setSource(source);
        }
        measure();
    }

    public final double getSpacing() {
        return spacing;
    }

    public final LayeredPaintPanel getPanel() {
        return panel;
    }

    public final void setTargetSize(double f) {
        this.targetSize = f;
        applyBounds();
    }

    /**
     * Both totals restart at 0 before the loop. If the loop leaves min and max both at 0, max is
     * raised to 1.
     */
    public final void measure() {
        minTotal = 0.0;
        maxTotal = 0.0;
        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            ComponentView view;
            view = (ComponentView) iterator.next();
            minTotal = LayoutMath.accumulateMin(minTotal, view.getStart());
            maxTotal = LayoutMath.accumulateMax(maxTotal, view.getEnd());
        }
        maxTotal = Math.max(maxTotal, minTotal + 1.0);
        applyBounds();
    }

    /**
     * The upper bound is the larger of maxTotal and targetSize, and the lower bound the smaller of
     * minTotal and 0, each rounded; for example, maxTotal 3 with targetSize 10 uses 10. Each bound
     * that changes clears the cached images and repaints, so calls that change nothing cause no
     * redraw.
     */
    private void applyBounds() {
        double upper;
        if ((upper = OrderTracker.roundToNiceScale(Math.max(maxTotal, targetSize))) != upperBound) {
            this.upperBound = upper;
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                ComponentView view;
                (view = (ComponentView) iterator.next()).setEnd(upper);
            }
            panel.clearImages();
            panel.repaint();
        }
        double lower;
        if ((lower = OrderTracker.roundToNiceScale(Math.min(minTotal, 0.0))) != lowerBound) {
            this.lowerBound = lower;
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                ComponentView view;
                (view = (ComponentView) iterator.next()).setStart(lower);
            }
            panel.clearImages();
            panel.repaint();
        }
    }

    public final void applyStyle(LinearScale scale) {
        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            ComponentView view;
            (view = (ComponentView) iterator.next()).setScale(scale);
        }
    }

    public final void setLevel(int level) {
        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            ComponentView view;
            (view = (ComponentView) iterator.next()).setSelectedIndex(level);
        }
    }

    /**
     * Each view makes a label for the panel's current size; views that return null get no
     * call-out.
     */
    public final void paintChildren(ComponentPainter painter) {
        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            ComponentView view;
            CallOutLabel label;
            if ((label = (view = (ComponentView) iterator.next()).createLabel(panel.getSize())) != null)
                painter.paintCallOut(panel, label);
        }
    }
}
