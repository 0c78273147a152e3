package unnamed;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Which size of a component a layout measures: its minimum or its preferred size.
 */
public abstract class ComponentSize {
    /** Measures the minimum size. */
    public static final ComponentSize min = new ComponentSize() {
        public Dimension measure(Component component) {
            return component.getMinimumSize();
        }
    };

    /** Measures the preferred size. */
    public static final ComponentSize preferred = new ComponentSize() {
        public Dimension measure(Component component) {
            return component.getPreferredSize();
        }
    };

    public abstract Dimension measure(Component component);
}
