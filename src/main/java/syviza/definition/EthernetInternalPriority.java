/*
 * Defines four internal priorities with codes rising from Low at 0 to High at 3, none kept in a
 * field, and the EnumRegistry internalPriorityMode, which EnumModeRegistry returns for
 * ENUM_PORT_PRI_DEFAULT.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class EthernetInternalPriority extends EncodedEnumeration {

  public static final EnumRegistry internalPriorityMode;

  static {
    // values without a constant of their own
    new EthernetInternalPriority("Low", 0);
    new EthernetInternalPriority("Medium Low", 1);
    new EthernetInternalPriority("Medium High", 2);
    new EthernetInternalPriority("High", 3);
    // Runs after all four values exist; enumClass is null here, so EthernetInternalPriority.class
    // is stored and passed with the factory.
    internalPriorityMode = new EnumRegistry("EthernetInternalPriority",
        EthernetInternalPriority.enumClass != null ? EthernetInternalPriority.enumClass
            : (enumClass = new EthernetInternalPriority[0].getClass().getComponentType()),
        new EthernetInternalPriorityFactory());
  }

  EthernetInternalPriority(final String name, final int ordinal) {
    super(name, ordinal);
  }

  // enumeration class handed to the registry, resolved once
  private static Class enumClass;
}
