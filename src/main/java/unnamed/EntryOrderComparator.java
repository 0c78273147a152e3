/*
 * Orders map entries whose keys are Pairs of an InternalPlacement (_x) and a ComponentPlacement
 * (_y). It sorts by side, then by vertical position, then by closeness to the top, then
 * horizontally. Both arguments must be Map.Entry objects with that key shape, or a cast fails.
 */
package unnamed;

import java.awt.Point;
import java.util.Comparator;
import java.util.Map;

final class EntryOrderComparator implements Comparator
{
    EntryOrderComparator(final ConnectionPopupManager connectionPopupManager) {
    }

    public final int compare(final Object o, final Object o2) {
        final Map.Entry entry = (Map.Entry)o;
        final Map.Entry entry2 = (Map.Entry)o2;
        int result;
        // Left-side entries sort before right-side ones, whatever their coordinates.
        if (((InternalPlacement)((Pair)entry.getKey())._x).isOnLeft() != ((InternalPlacement)((Pair)entry2.getKey())._x).isOnLeft()) {
            if (!((InternalPlacement)((Pair)entry.getKey())._x).isOnLeft()) {
                result = 1;
            }
            else {
                result = -1;
            }
        }
        else {
            final Point location = ((ComponentPlacement)((Pair)entry.getKey())._y).getLocation();
            final Point location2 = ((ComponentPlacement)((Pair)entry2.getKey())._y).getLocation();
            // Same side: a smaller y comes first, so entries run top to bottom.
            if (location.y != location2.y) {
                result = location.y - location2.y;
            }
            else {
                final boolean closerToTop = ((ComponentPlacement)((Pair)entry.getKey())._y).isCloserToTop();
                // Same y: the entry closer to the top comes first.
                if (closerToTop != ((ComponentPlacement)((Pair)entry2.getKey())._y).isCloserToTop()) {
                    if (!closerToTop) {
                        result = 1;
                    }
                    else {
                        result = -1;
                    }
                }
                else if (((InternalPlacement)((Pair)entry.getKey())._x).isOnLeft()) {
                    result = location.x - location2.x;
                }
                else {
                    result = location2.x - location.x;
                }
            }
        }
        return result;
    }
}
