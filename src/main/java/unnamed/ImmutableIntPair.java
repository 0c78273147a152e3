/*
 * Immutable pair of two ints; equality and hashing are not overridden, so pairs compare by
 * identity.
 */
package unnamed;

final class ImmutableIntPair {
  private final int first;
  private final int second;

  public ImmutableIntPair(int first, int second) {
    this.second = second;
    this.first = first;
  }

  public final int getFirst() {
    return first;
  }

  public final int getSecond() {
    return second;
  }
}
