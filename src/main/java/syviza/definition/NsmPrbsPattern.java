package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class NsmPrbsPattern extends EncodedEnumeration {
  public static final EnumRegistry nsmPrbsPatternMode;

  static {
    // values without a constant of their own
    new NsmPrbsPattern("None", 0);
    // The names are shown as given. Code 0 means no pattern.
    new NsmPrbsPattern("2^15-1", 1);
    new NsmPrbsPattern("2^20-1", 2);

    nsmPrbsPatternMode = new EnumRegistry("NsmPrbsPattern",
        NsmPrbsPattern.enumClass != null ? NsmPrbsPattern.enumClass
            : (enumClass = new NsmPrbsPattern[0].getClass().getComponentType()),
        new NsmPrbsPatternFactory());
  }

  /**
   * Package-private, so only this class and a factory create values.
   */
  NsmPrbsPattern(final String name, final int ordinal) {
    super(name, ordinal);
  }

  // enumeration class handed to the registry, resolved once
  private static Class enumClass;

}
