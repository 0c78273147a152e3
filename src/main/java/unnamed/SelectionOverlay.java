/*
 * Builds five ArrowPanel components on one publisher and label: top and bottom bars, each
 * parenting a highlight that is hidden until shown, and a middle bar parenting both bars. Layout
 * methods normalize the caller's rectangle, modify it in place, grow it by the current thickness
 * and call setBounds, so setThickness must come before layout.
 */
package unnamed;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import portal.publishers.Publisher;

public final class SelectionOverlay {
    private int thickness;
    private final ArrowPanel topBar;
    private final ArrowPanel topHighlight;
    private final ArrowPanel bottomBar;
    private final ArrowPanel bottomHighlight;
    private final ArrowPanel middleBar;
    private final JComponent[] components;

    public SelectionOverlay(Publisher publisher, String label) {
        this.topBar = new ArrowPanel(publisher, label);
        // One-pixel border in the panel's own background colour, on the top and bottom edges only.
        this.topBar.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, this.topBar.getBackground()));
        this.topHighlight = new ArrowPanel(publisher, label);
        this.topHighlight.setVisible(false);
        this.bottomBar = new ArrowPanel(publisher, label);
        this.bottomBar.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, this.bottomBar.getBackground()));
        this.bottomHighlight = new ArrowPanel(publisher, label);
        this.bottomHighlight.setVisible(false);
        this.middleBar = new ArrowPanel(publisher, label);
        this.middleBar.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, this.middleBar.getBackground()));
        this.middleBar.setChildren(this.topBar, this.bottomBar);
        this.topBar.setChildren(this.topHighlight);
        this.bottomBar.setChildren(this.bottomHighlight);
        this.components = new JComponent[]{this.topBar, this.topHighlight, this.bottomBar, this.bottomHighlight, this.middleBar};
    }

    public final void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public final void layoutTop(Rectangle rectangle, ArrowDirection direction) {
        this.layoutBar(this.topBar, rectangle, direction);
    }

    public final void layoutBottom(Rectangle rectangle, ArrowDirection direction) {
        this.layoutBar(this.bottomBar, rectangle, direction);
    }

    private void layoutBar(ArrowPanel bar, Rectangle rectangle, ArrowDirection direction) {
        normalize(rectangle);
        // extra room for the arrow head
        int gap = direction == ArrowDirection.none ? 0 : 8;
        bar.setArrowDirection(direction);
        // Example: thickness 6 with an arrow gives rectangle (10, 20, 100, 6) moving to x 12, y
        // 13, width 96, height 20.
        rectangle.y -= this.thickness / 2 + gap / 2;
        rectangle.height += this.thickness + gap;
        rectangle.x += (this.thickness - 1) / 2;
        rectangle.width -= this.thickness - 2;
        bar.setBounds(rectangle);
    }

    public final void layoutMiddle(Rectangle rectangle) {
        this.layoutComponent(this.middleBar, rectangle, this.thickness);
    }

    private void layoutComponent(JComponent component, Rectangle rectangle, int inset) {
        normalize(rectangle);
        // Grows evenly on all sides; inset 6 moves x and y back by 3 and adds 6 to width and
        // height.
        rectangle.x -= inset / 2;
        rectangle.width += inset;
        rectangle.y -= inset / 2;
        rectangle.height += inset;
        component.setBounds(rectangle);
    }

    public final void showTopHighlight(Rectangle rectangle) {
        this.topHighlight.setVisible(true);
        // Highlights use two less than the thickness, so they sit just inside their bar.
        this.layoutComponent(this.topHighlight, rectangle, this.thickness - 2);
    }

    public final void showBottomHighlight(Rectangle rectangle) {
        this.bottomHighlight.setVisible(true);
        this.layoutComponent(this.bottomHighlight, rectangle, this.thickness - 2);
    }

    private static void normalize(Rectangle rectangle) {
        // Flips a negative size into a positive one at the same place: width -30 at x 50 becomes
        // width 30 at x 20.
        if (rectangle.width < 0) {
            rectangle.width = -rectangle.width;
            rectangle.x -= rectangle.width;
        }

        if (rectangle.height < 0) {
            rectangle.height = -rectangle.height;
            rectangle.y -= rectangle.height;
        }

    }

    public final JComponent[] getComponents() {
        // The same array on every call, ordered top bar, top highlight, bottom bar, bottom
        // highlight, middle bar.
        return this.components;
    }

    public final void layoutBars(Point start, Point end, Point corner) {
        // The top bar spans start to end.x with no arrow, the middle bar is a column at end.x from
        // start.y to corner.y, and the bottom bar is hidden.
        this.layoutTop(new Rectangle(start.x, start.y, end.x - start.x, this.thickness), ArrowDirection.none);
        this.layoutMiddle(new Rectangle(end.x, start.y, this.thickness, corner.y - start.y));
        this.bottomBar.setVisible(false);
    }
}
