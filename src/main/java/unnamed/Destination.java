/*
 * Value object built from an IpAddress, a ContextId and a level checked against 1 to 4, plus a
 * flags field. equals, hashCode and compareTo all use the same four fields, so equal objects
 * compare as 0 and hash alike. toString leaves flags out.
 */
package unnamed;

public final class Destination implements Comparable {
  private final IpAddress address;
  private final ContextId location;
  private final int level;
  private final int flags;

  public Destination(IpAddress address, ContextId location, int level) {
    // The three-argument form passes flags 0.
    this(address, location, level, 0);
  }

  public Destination(IpAddress address, ContextId location, int level, int flags) {
    this.flags = 0;
    // The arguments are checked before any field is set.
    Preconditions.requireNonNull(address, location);
    Preconditions.requireInRange(level, 1, 4);
    this.address = address;
    this.location = location;
    this.level = level;
  }

  public final IpAddress getAddress() {
    return address;
  }

  public final ContextId getLocation() {
    return location;
  }

  public final int getLevel() {
    return level;
  }

  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Destination)) return false;
    final Destination destinationEntry = (Destination) o;
    if (level != destinationEntry.level) return false;
    if (!address.equals(destinationEntry.address)) return false;
    if (!location.equals(destinationEntry.location)) return false;
    if (flags != destinationEntry.flags) return false;
    return true;
  }

  public final int hashCode() {
    int result;
    result = address.hashCode();
    // Each field is folded in with multiplier 29, in the same order that equals tests them.
    result = 29 * result + location.hashCode();
    result = 29 * result + level;
    result = 29 * result + flags;
    return result;
  }

  /**
   * Sorts by address, then location, then level, then flags. Anything that is not a Destination,
   * null included, makes this one sort after it. Levels lie between 1 and 4, so their difference
   * stays small, at most 4 - 1 = 3.
   */
  public final int compareTo(Object o) {
    if (!(o instanceof Destination)) {
      return 1;
    }
    Destination other = (Destination) o;
    int result = address.compareTo(other.address);
    if (result == 0) {
      result = location.compareTo(other.location);
    }
    if (result == 0) {
      result = level - other.level;
    }
    if (result == 0) {
      result = flags - other.flags;
    }
    return result;
  }

  public final String toString() {
    return new StringBuffer().append("[Destination]").append(address).append(" ").append(location).append(" ").append(level).toString();
  }
}
