/*
 * Named lock kinds held as static constants built by a private constructor; toString returns the
 * name, so each constant prints as its label.
 */
package unnamed;

public final class LockType {
  public static final LockType protTxOnlineLock = new LockType("ProtTxOnlineLock");
  public static final LockType protRxOnlineLock = new LockType("ProtRxOnlineLock");
  public static final LockType ringEastLock = new LockType("RingEastLock");
  public static final LockType ringWestLock = new LockType("RingWestLock");
  /**
   * Assigned in the static block, which runs after the four constants above are created.
   */
  public static final LockType protRxSourceLock;
  private final String name;

  static {
    new LockType("TribLoopback");
    protRxSourceLock = new LockType("ProtRxSourceLock");
  }

  private LockType(String name) {
    this.name = name;
  }

  public final String toString() {
    return name;
  }
}
