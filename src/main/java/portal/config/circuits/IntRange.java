package portal.config.circuits;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole numbers from a minimum to a maximum, both included.
 */
public final class IntRange {

    private final int min;
    private final int max;

    public IntRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** @return The numbers of the range in ascending order, as Integers; empty when max &lt; min. */
    public List getValues() {
        List values = new ArrayList();
        for (int i = min; i <= max; i++) {
            values.add(Integer.valueOf(i));
        }
        return values;
    }
}
