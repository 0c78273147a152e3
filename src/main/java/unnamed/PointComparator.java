/*
 * Orders Points by x, and then by y when x is equal; the CircuitPanel argument is not kept.
 */
package unnamed;

import java.awt.Point;
import java.util.Comparator;

final class PointComparator
  implements Comparator
{
  PointComparator(CircuitPanel panel) {}
  
  public final int compare(Object o1, Object o2)
  {
    Point p1 = (Point)o1;
    Point p2 = (Point)o2;
    
    Point p1_ = p1;
    if (p1.x == p2.x) {
      return p1_.y - p2.y;
    }
    return p1_.x - p2.x;
  }
}
