package portal.config.circuits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedSet;

import org.junit.Test;

/**
 * Circuit configuration: the range of ports/timeslots a circuit takes is edited in a
 * spinner; it must stay inside free ports, never take a used one, and never grow past its size.
 */
public class CircuitRangeTest {

    /** Ports 3 and 9 are used by other circuits; the free gap 4..8 holds the range 5..6, at most 3 wide, of 12 ports. */
    private static CircuitRange range() {
        return new CircuitRange(new PortRange(5, 6), new PortRange(4, 8), 3,
            new HashSet(Arrays.asList(new Integer[] {new Integer(3), new Integer(9)})), 12, new ArrayList());
    }

    @Test
    public void typedRangeIsTakenInsideTheGap() {
        CircuitRange typed = range().parseRange(" 6 - 8 ");
        assertEquals(6, typed.getMin());
        assertEquals(8, typed.getMax());
        assertEquals(new PortRange(4, 8), typed.getBounds());
    }

    @Test
    public void typedRangeIsRefusedWhenTooWideOrOnAUsedPort() {
        String[] refused = {"4-7", "2-4", "8-9", "3"};
        for (int i = 0; i < refused.length; i++) {
            try {
                range().parseRange(refused[i]);
                fail(refused[i] + " was accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void rangeBeyondTheGapMovesToTheNextGap() {
        CircuitRange moved = range().parseRange("10-11");
        assertEquals(new PortRange(10, 11), moved.getRange());
        assertEquals(new PortRange(10, 12), moved.getBounds());
    }

    /** With port 12 used as well, the next gap ends at 11: a step up from 10..11 stays off port 12. */
    @Test
    public void rangeMovedToTheNextGapStopsBelowTheNextUsedPort() {
        CircuitRange moved = new CircuitRange(new PortRange(5, 6), new PortRange(4, 8), 3,
            new HashSet(Arrays.asList(new Integer[] {new Integer(3), new Integer(9), new Integer(12)})), 16, new ArrayList())
            .parseRange("10-11");
        assertEquals(new PortRange(10, 11), moved.getNextValue().getRange());
    }

    @Test
    public void spinnerStepsStopAtTheGapEdges() {
        CircuitRange top = range().getNextValue().getNextValue();
        assertEquals(new PortRange(7, 8), top.getRange());
        assertSame(top, top.getNextValue());
        CircuitRange bottom = range().getPreviousValue();
        assertEquals(new PortRange(4, 5), bottom.getRange());
        assertSame(bottom, bottom.getPreviousValue());
    }

    @Test
    public void freeGapsAreListedApartFromTheUsedPorts() {
        SortedSet gaps = range().getVaildRanges();
        Iterator it = gaps.iterator();
        assertEquals(new PortRange(1, 2), it.next());
        assertEquals(new PortRange(4, 8), it.next());
        assertEquals(new PortRange(10, 12), it.next());
        assertEquals(3, gaps.size());
    }
}
