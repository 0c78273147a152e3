package unnamed;

import java.awt.Point;
import java.util.Comparator;

/**
 * Orders the link ends of a group by where their other ends lie (far left, then far up first),
 * so links leaving one attach point are stacked without crossing.
 */
final class PositionComparator implements Comparator {

    PositionComparator(CircuitLayoutManager owner) {
    }

    public final int compare(Object a, Object b) {
        Point p = ((NodeLink) a).nextNode().currentPoint();
        Point q = ((NodeLink) b).nextNode().currentPoint();
        if (p.x != q.x) {
            return p.x < q.x ? -1 : 1;
        }
        return p.y < q.y ? -1 : (p.y == q.y ? 0 : 1);
    }
}
