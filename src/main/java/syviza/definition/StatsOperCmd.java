package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class StatsOperCmd extends EncodedEnumeration {

  public static final EnumRegistry statsOperCmdMode;

  static {
    // values without a constant of their own
    new StatsOperCmd("No Change", 0);
    // Code 0 means no change, so only 1 and 2 ask for an action.
    new StatsOperCmd("Start", 1);
    new StatsOperCmd("Stop", 2);

    // The registry is built once all three commands exist.
    statsOperCmdMode = new EnumRegistry("StatsOperCmd",
        StatsOperCmd.enumClass != null ? StatsOperCmd.enumClass
            : (enumClass = new StatsOperCmd[0].getClass().getComponentType()),
        new StatsOperCmdFactory());
  }

  /**
   * Package-private, so only this class and its factory create values.
   */
  StatsOperCmd(final String name, final int ordinal) {
    super(name, ordinal);
  }

  // enumeration class handed to the registry, resolved once
  private static Class enumClass;
}
