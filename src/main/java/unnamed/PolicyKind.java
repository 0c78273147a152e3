/*
 * Fixed set of policy constants, each labelled with text formatted from an AttributeKeys entry,
 * and toString returns that label. The constructor is private and equals is not overridden, so
 * callers use only these instances and compare them by identity. The second group of constants
 * names the same objects as the first group, not new ones.
 */
package unnamed;

public final class PolicyKind {
  public static final PolicyKind OPTION_A = new PolicyKind(AttributeKeys.optionA.format(false, new String[0]));
  public static final PolicyKind OPTION_B = new PolicyKind(AttributeKeys.optionB.format(false, new String[0]));
  public static final PolicyKind OPTION_C = new PolicyKind(AttributeKeys.optionC.format(false, new String[0]));
  public static final PolicyKind OPTION_D = new PolicyKind(AttributeKeys.optionD.format(false, new String[0]));
  public static final PolicyKind OPTION_E = new PolicyKind(AttributeKeys.optionE.format(false, new String[0]));
  public static final PolicyKind OPTION_F = new PolicyKind(AttributeKeys.optionF.format(false, new String[0]));
  public static final PolicyKind OPTION_G = new PolicyKind(AttributeKeys.optionG.format(false, new String[0]));

  /** The kinds ActionManager.onChange tells apart, in the order of the constants above. */
  public static final PolicyKind BACK_PAGE = OPTION_A, FORWARD_PAGE = OPTION_B, REFRESH_ALL = OPTION_C,
      COMMIT_ALL = OPTION_D, STOP = OPTION_E, OPERATE_ON_REMOTE = OPTION_F, COMMIT_STATE = OPTION_G;

  // extra instance, not kept in a constant
  static {
    new PolicyKind(AttributeKeys.optionG.format(false, new String[0]));
  }

  private final String label;

  private PolicyKind(String label) {
    // Checked only when assertions are enabled.
    assert label != null;
    this.label = label;
  }

  public final String toString() {
    return label;
  }
}
