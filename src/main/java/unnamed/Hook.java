package unnamed;

public interface Hook {
  /**
   * The initialize call creates an AlwaysFalseCondition while the interface is set up.
   */
  public static final Hook alwaysTrue = new AlwaysTrueCondition();
  public static final boolean initialized = initialize();

  static boolean initialize() {
    new AlwaysFalseCondition();
    return true;
  }

  boolean evaluate();
}
