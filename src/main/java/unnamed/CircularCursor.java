/*
 * Keeps a cursor over a list of Point items and treats the list as a ring. Reads, removal and
 * insertion reduce the index modulo the size, while advance and hasMore give one pass from index
 * 0. The list must be non-empty, since modulo zero throws ArithmeticException.
 */
package unnamed;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

final class CircularCursor {
  private final List items;
  private int index;

  public CircularCursor(CircularCursor other) {
    // Shares the other cursor's list, so edits through either cursor show in both.
    this.items = other.items;
    this.index = other.index;
  }

  public CircularCursor(List items) {
    this.items = items;
    this.index = 0;
  }

  public final void movePrevious() {
    index = (index + items.size() - 1) % items.size();
  }

  public final void removeCurrent() {
    // The index stays put, so the next item in ring order becomes current.
    items.remove(index % items.size());
  }

  public final void insertAll(List list) {
    items.addAll(index % items.size(), list);
  }

  public final Point current() {
    return (Point) items.get(index % items.size());
  }

  public final Point peekNext() {
    return (Point) items.get((index + 1) % items.size());
  }

  public final Point peekPrevious() {
    return (Point) items.get((index + items.size() - 1) % items.size());
  }

  public final void advance() {
    index++;
  }

  public final boolean hasMore() {
    return index < items.size();
  }

  public final List toList() {
    List result = new ArrayList();
    for (int i = 0; i < items.size(); i++) {
      // From index 1 over [a, b, c] this gives [b, c, a].
      result.add(items.get((index + i) % items.size()));
    }
    return result;
  }
}
