/*
 * Defines the states Unknown, Master, Slave and Local with codes 0 to 3, none kept in a field, and
 * the EnumRegistry masterSlaveStatusMode that EnumModeRegistry returns for
 * ENUM_CE_MASTER_SLAVE_STATUS.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class MasterSlaveStatus extends EncodedEnumeration {
  public static final EnumRegistry masterSlaveStatusMode;

  static {
    // values without a constant of their own
    new MasterSlaveStatus("Unknown", 0);
    new MasterSlaveStatus("Master", 1);
    new MasterSlaveStatus("Slave", 2);
    new MasterSlaveStatus("Local", 3);

    // The registry is named MasterSlaveStatusMode rather than the class name; enumClass is null
    // here, so MasterSlaveStatus.class is stored.
    masterSlaveStatusMode = new EnumRegistry("MasterSlaveStatusMode",
        MasterSlaveStatus.enumClass != null ? MasterSlaveStatus.enumClass
            : (enumClass = new MasterSlaveStatus[0].getClass()
                .getComponentType()), new MasterSlaveStatusFactory());
  }

  MasterSlaveStatus(final String name, final int ordinal) {
    super(name, ordinal);
  }

  // enumeration class handed to the registry, resolved once
  private static Class enumClass;
}
