/*
 * SizeMeasure that passes the fixed code 1 to its superclass and reports a component's current
 * size through getSize.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

final class CurrentSizeMeasure extends SizeMeasure {
    CurrentSizeMeasure(String string, int n) {
        super(string, 1);
    }

    @Override
    public final Dimension measure(Component component) {
        return component.getSize();
    }
}
