package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Tests the step conversions of {@link TimeInterval}.
 */
public class TimeIntervalTest {

    @Test
    public void toStepsTruncatesTowardZero() {
        TimeInterval interval = new TimeInterval(10);
        assertEquals(2, interval.toSteps(25));
        assertEquals(-2, interval.toSteps(-25));
    }

    @Test
    public void fromStepsDoesNotOverflowInt() {
        assertEquals(4000000000L, new TimeInterval(2).fromSteps(2000000000));
    }

    @Test
    public void zeroStepActsAsOne() {
        TimeInterval interval = new TimeInterval(0);
        assertEquals(25, interval.toSteps(25));
        assertEquals(new TimeInterval(1), interval);
    }

    @Test
    public void alignUpScalesByMillionAndRoundsUpToStep() {
        assertEquals(3000000L, new TimeInterval(1000).alignUp(3));
        assertEquals(1000006L, new TimeInterval(7).alignUp(1));
        assertEquals(3000000000L, new TimeInterval(1).alignUp(3000));
    }

    @Test
    public void equalsComparesStep() {
        assertFalse(new TimeInterval(10).equals(new TimeInterval(20)));
        assertEquals(new TimeInterval(10).hashCode(), new TimeInterval(10).hashCode());
    }
}
