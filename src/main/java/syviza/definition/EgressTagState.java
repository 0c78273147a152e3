/*
 * Defines seven egress tag states with codes 0 to 6, four of them held in public constants, and an
 * EnumRegistry named EgressTagState built with EgressTagStateFactory; EnumModeRegistry maps
 * ENUM_EGRESS_TAG_STATE to it.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class EgressTagState extends EncodedEnumeration {

  public static final EnumRegistry egressTagStateMode;

  public static final EgressTagState untagged;
  public static final EgressTagState tag0;
  public static final EgressTagState pushTag0;
  public static final EgressTagState popOuterTag;

  static {
    untagged = new EgressTagState("Untagged", 0);
    tag0 = new EgressTagState("Tag0", 1);
    // values without a constant of their own
    new EgressTagState("Tag1", 2);
    new EgressTagState("Tag0 Tag1", 3);
    new EgressTagState("Tag1 Tag0", 4);
    pushTag0 = new EgressTagState("Push Tag0", 5);
    popOuterTag = new EgressTagState("Pop Outer Tag", 6);

    // enumClass is null on this first pass, so EgressTagState.class is stored and passed.
    egressTagStateMode = new EnumRegistry("EgressTagState",
        EgressTagState.enumClass != null ? EgressTagState.enumClass
            : (enumClass = new EgressTagState[0].getClass()
                .getComponentType()), new EgressTagStateFactory());
  }

  EgressTagState(final String name, final int ordinal) {
    super(name, ordinal);
  }

  // enumeration class handed to the registry, resolved once
  private static Class enumClass;
}
