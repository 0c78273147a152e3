/*
 * SizeMeasure that passes the fixed code 2 to its superclass and reports a component's minimum
 * size.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

final class MinimumSizeMeasure extends SizeMeasure {
    MinimumSizeMeasure(String string, int n) {
        super(string, 2);
    }

    @Override
    public final Dimension measure(Component component) {
        return component.getMinimumSize();
    }
}
