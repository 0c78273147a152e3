package wmt.common.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * System controls, loopbacks and BER tests: a diagnostic control's auto-off timer is
 * shown as a countdown; -1 is an expired timer, 0 no timer.
 */
public class ControlTimerStateTest {

    @Test
    public void runningTimerCountsDownAsHoursMinutesSeconds() {
        ControlTimerState running = new ControlTimerState(null, 3725);
        assertEquals("01:02:05", running.getShortText());
        assertEquals(ControlTimerState.activeValue, running.getValue());
        assertEquals("100:00:00", ControlTimerState.formatValue("x", 360000, false));
    }

    @Test
    public void expiredNoneAndOutOfRangeTimers() {
        ControlTimerState expired = new ControlTimerState(null, -1);
        assertTrue(expired.isExpired());
        assertEquals(ControlTimerState.activeValue, expired.getValue());
        ControlTimerState off = new ControlTimerState(null, 0);
        assertTrue(off.isZero());
        assertEquals(ControlTimerState.inactiveValue, off.getValue());
        assertEquals(ControlTimerState.inactiveValue.toString(), off.getShortText());
        // Below -1 is no timer at all, not an expired one.
        ControlTimerState below = new ControlTimerState(null, -5);
        assertTrue(below.isZero());
        assertFalse(below.isExpired());
        assertEquals(ControlTimerState.inactiveValue, below.getValue());
        assertTrue(ControlTimerState.noneState.isZero());
    }

    @Test
    public void runningTimersMatchOnValueWhateverTheirCount() {
        assertTrue(new ControlTimerState(null, 10).isEquivalentTo(new ControlTimerState(null, 500)));
        assertFalse(new ControlTimerState(null, 10).isEquivalentTo(new ControlTimerState(null, 0)));
        assertFalse(new ControlTimerState(null, 10, "a").isEquivalentTo(new ControlTimerState(null, 10, "b")));
        assertTrue(new ControlTimerState(null, 0, "a").isEquivalentTo(new ControlTimerState(null, 0, "b")));
    }
}
