package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Tests the ring walking of {@link CircularCursor}.
 */
public class CircularCursorTest {

    private static final Point A = new Point(0, 0);
    private static final Point B = new Point(1, 0);
    private static final Point C = new Point(2, 0);

    private static CircularCursor cursor() {
        return new CircularCursor(new ArrayList(Arrays.asList(new Point[] {A, B, C})));
    }

    @Test
    public void neighboursWrapAroundTheEnds() {
        CircularCursor cursor = cursor();
        assertEquals(C, cursor.peekPrevious());
        cursor.movePrevious();
        assertEquals(C, cursor.current());
        assertEquals(A, cursor.peekNext());
    }

    @Test
    public void advanceStopsAtTheEnd() {
        CircularCursor cursor = cursor();
        cursor.advance();
        cursor.advance();
        assertTrue(cursor.hasMore());
        cursor.advance();
        assertFalse(cursor.hasMore());
        assertEquals(A, cursor.current());
    }

    @Test
    public void toListStartsAtCurrent() {
        CircularCursor cursor = cursor();
        cursor.advance();
        assertEquals(Arrays.asList(new Point[] {B, C, A}), cursor.toList());
    }

    @Test
    public void editsApplyAtCurrentAndAreShared() {
        List items = new ArrayList(Arrays.asList(new Point[] {A, B, C}));
        CircularCursor cursor = new CircularCursor(items);
        cursor.advance();
        CircularCursor copy = new CircularCursor(cursor);
        copy.removeCurrent();
        assertEquals(Arrays.asList(new Point[] {A, C}), items);
        Point d = new Point(3, 0);
        cursor.insertAll(Arrays.asList(new Point[] {d}));
        assertEquals(d, cursor.current());
        assertEquals(C, cursor.peekNext());
    }

    @Test(expected = ArithmeticException.class)
    public void emptyListFails() {
        new CircularCursor(new ArrayList()).current();
    }
}
