/*
 * SizeMeasure that passes the fixed code 3 to its superclass and reports a component's maximum
 * size.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

final class MaximumSizeMeasure extends SizeMeasure {
    MaximumSizeMeasure(String string, int n) {
        super(string, 3);
    }

    @Override
    public final Dimension measure(Component component) {
        return component.getMaximumSize();
    }
}
