package unnamed;

/**
 * Boolean condition interface; initializing it also constructs and discards one
 * AlwaysFalseCondition.
 */
public interface StateCheck {
  public static final StateCheck alwaysTrue = new AlwaysTrueCondition();
  public static final boolean initialized = initialize();

  static boolean initialize() {
    new AlwaysFalseCondition();
    return true;
  }

  boolean evaluate();
}
