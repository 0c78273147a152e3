package unnamed;

import java.awt.Point;
import java.util.Comparator;

/**
 * Orders the link ends of a group by how deep (far down, then far right) their other ends lie, so
 * the links spread side by side without crossing.
 */
final class DepthComparator implements Comparator {
    DepthComparator(CircuitLayoutManager owner) {
    }

    public final int compare(Object a, Object b) {
        Point p = ((NodeLink) a).nextNode().currentPoint();
        Point q = ((NodeLink) b).nextNode().currentPoint();
        if (p.y != q.y) {
            return p.y < q.y ? -1 : 1;
        }
        return p.x < q.x ? -1 : (p.x == q.x ? 0 : 1);
    }
}
