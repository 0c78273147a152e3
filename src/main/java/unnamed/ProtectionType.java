/*
 * Fixed set of protection constants, compared by identity since equals is not overridden. Five of
 * them take labels formatted from AttributeKeys, while SUPER_PROTECTION carries a literal label,
 * and toString returns the label.
 */
package unnamed;

public final class ProtectionType {
  public static final ProtectionType LEVEL_A = new ProtectionType(AttributeKeys.levelA.format(false, new String[0]));
  public static final ProtectionType LEVEL_B = new ProtectionType(AttributeKeys.levelB.format(false, new String[0]));
  public static final ProtectionType LEVEL_C = new ProtectionType(AttributeKeys.levelC.format(false, new String[0]));
  public static final ProtectionType LEVEL_D = new ProtectionType(AttributeKeys.levelD.format(false, new String[0]));
  public static final ProtectionType LEVEL_E = new ProtectionType(AttributeKeys.levelE.format(false, new String[0]));
  public static final ProtectionType SUPER_PROTECTION = new ProtectionType("SuperProtection");
  private final String label;

  private ProtectionType(String label) {
    // Checked only when assertions are enabled.
    assert label != null;
    this.label = label;
  }

  public final String toString() {
    return label;
  }
}
