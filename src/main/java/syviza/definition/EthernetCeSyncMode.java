/*
 * Defines the sync modes None, Clock Input and Clock Output with codes 0 to 2, none kept in a
 * field, and the EnumRegistry ceSyncMode that EnumModeRegistry returns for ENUM_CE_SYNC_ETH_MODE.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class EthernetCeSyncMode extends EncodedEnumeration {

  public static final EnumRegistry ceSyncMode;

  static {
    // values without a constant of their own
    new EthernetCeSyncMode("None", 0);
    new EthernetCeSyncMode("Clock Input", 1);
    new EthernetCeSyncMode("Clock Output", 2);
    // enumClass is null at this point, so EthernetCeSyncMode.class is stored and passed.
    ceSyncMode = new EnumRegistry("EthernetCeSyncMode",
        EthernetCeSyncMode.enumClass != null ? EthernetCeSyncMode.enumClass
            : (enumClass = new EthernetCeSyncMode[0].getClass().getComponentType()),
        new EthernetCeSyncModeFactory());
  }

  EthernetCeSyncMode(final String name, final int ordinal) {
    super(name, ordinal);
  }

  // enumeration class handed to the registry, resolved once
  private static Class enumClass;
}
