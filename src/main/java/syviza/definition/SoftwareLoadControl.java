/*
 * Defines software load values in one EnumRegistry: codes 0 to 6 are commands from RESET to
 * FORCE_ACTIVATE, codes 7 to 17 are states from IDLE to WAITING_TO_ACTIVATE, and none is kept in a
 * field.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * Enumeration of the software load actions and reported states.
 */
public final class SoftwareLoadControl extends EncodedEnumeration {

  /**
   * EnumModeRegistry returns this for ENUM_SWL_CONTROL.
   */
  public static final EnumRegistry softwareLoadControlMode;

  static {
    // values without a constant of their own
    new SoftwareLoadControl("RESET", 0);
    new SoftwareLoadControl("LOAD", 1);
    new SoftwareLoadControl("ACTIVATE", 2);
    new SoftwareLoadControl("LOAD_AND_ACTIVATE", 3);
    new SoftwareLoadControl("ROLLBACK", 4);
    new SoftwareLoadControl("FORCE_LOAD", 5);
    new SoftwareLoadControl("FORCE_ACTIVATE", 6);

    // States start at 7, right after the last command; codes are written out, so a new value needs
    // the next free code, 18.
    new SoftwareLoadControl("IDLE", 7);
    new SoftwareLoadControl("LOAD_OK", 8);
    new SoftwareLoadControl("ACTIVATE_OK", 9);
    new SoftwareLoadControl("ROLLBACK_OK", 10);
    new SoftwareLoadControl("LOAD_WARNING", 11);
    new SoftwareLoadControl("ACTIVATE_WARNING", 12);
    new SoftwareLoadControl("COMPATIBILITY_ERROR", 13);
    new SoftwareLoadControl("LOAD_ERROR", 14);
    new SoftwareLoadControl("ACTIVATE_ERROR", 15);
    new SoftwareLoadControl("ROLLBACK_ERROR", 16);
    new SoftwareLoadControl("WAITING_TO_ACTIVATE", 17);

    // enumClass is null here, so SoftwareLoadControl.class is stored and passed.
    softwareLoadControlMode = new EnumRegistry("SoftwareLoadControl",
        SoftwareLoadControl.enumClass != null ? SoftwareLoadControl.enumClass
            : (enumClass = new SoftwareLoadControl[0].getClass()
                .getComponentType()), new SoftwareLoadControlFactory());
  }

  SoftwareLoadControl(final String name, final int ordinal) {
    super(name, ordinal);
  }

  // enumeration class handed to the registry, resolved once
  private static Class enumClass;
}
