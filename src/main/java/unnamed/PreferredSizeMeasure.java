package unnamed;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Measures a component by its preferred size; the passed number is ignored.
 */
final class PreferredSizeMeasure extends SizeMeasure {
    PreferredSizeMeasure(String string, int n) {
        super(string, 0);
    }

    @Override
    public final Dimension measure(Component component) {
        return component.getPreferredSize();
    }
}
