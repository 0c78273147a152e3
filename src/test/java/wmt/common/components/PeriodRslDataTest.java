package wmt.common.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Performance monitoring: a period's received signal level is drawn as a high-low bar;
 * its ends are held inside the chart's range from the fail margin to the error-free threshold,
 * while the reading itself is shown as measured.
 */
public class PeriodRslDataTest {

    @Test
    public void barEndsStayInsideTheChartRange() {
        PeriodRslData wide = new PeriodRslData(-95, -30, -97, -90, -40, true);
        assertEquals(-90, wide.getMin(), 0);
        assertEquals(-40, wide.getMax(), 0);
        assertEquals(-97, wide.getValue(), 0);
        assertTrue(wide.isEnabled());
        PeriodRslData inside = new PeriodRslData(-70, -55, -60, -90, -40, false);
        assertEquals(-70, inside.getMin(), 0);
        assertEquals(-55, inside.getMax(), 0);
        assertFalse(inside.isEnabled());
        // A period entirely above the threshold collapses onto it.
        PeriodRslData above = new PeriodRslData(-35, -30, -32, -90, -40, true);
        assertEquals(-40, above.getMin(), 0);
        assertEquals(-40, above.getMax(), 0);
    }
}
