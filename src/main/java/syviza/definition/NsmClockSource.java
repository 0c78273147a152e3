/*
 * Defines seven clock sources with codes 0 to 6, none kept in a field, and the EnumRegistry
 * nsmClockSourceMode that EnumModeRegistry returns for ENUM_NSM_CLOCK_SOURCE.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class NsmClockSource extends EncodedEnumeration {
  public static final EnumRegistry nsmClockSourceMode;

  static {
    // values without a constant of their own
    new NsmClockSource("Internal Clock", 0);
    // Each trib input's code equals its trib number, e.g. Trib 3 (RJ45) is 3.
    new NsmClockSource("Trib 1 (BNC)", 1);
    new NsmClockSource("Trib 2 (RJ45)", 2);
    new NsmClockSource("Trib 3 (RJ45)", 3);
    new NsmClockSource("Trib 4 (RJ45)", 4);
    new NsmClockSource("Trib Fail Over", 5);
    new NsmClockSource("Bus", 6);

    // enumClass is null here, so NsmClockSource.class is stored and passed.
    nsmClockSourceMode = new EnumRegistry("NsmClockSource",
        NsmClockSource.enumClass != null ? NsmClockSource.enumClass
            : (enumClass = new NsmClockSource[0].getClass()
                .getComponentType()), new NsmClockSourceFactory());
  }

  NsmClockSource(final String name, final int ordinal) {
    super(name, ordinal);
  }

  // enumeration class handed to the registry, resolved once
  private static Class enumClass;
}
