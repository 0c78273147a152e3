/*
 * Defines the channel states DOWN, UP and DEGRADED with codes 0, 1 and 2, each in a public
 * constant, then an EnumRegistry named ChannelStatus built with ChannelStatusFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class ChannelStatus extends EncodedEnumeration {

  public static final EnumRegistry channelStatusMode;

  public static final ChannelStatus down;
  public static final ChannelStatus up;
  public static final ChannelStatus degraded;

  static {
    down = new ChannelStatus("DOWN", 0);
    up = new ChannelStatus("UP", 1);
    degraded = new ChannelStatus("DEGRADED", 2);

    // enumClass is still null here, so the ternary stores and passes ChannelStatus.class, taken
    // from an empty array's component type.
    channelStatusMode = new EnumRegistry("ChannelStatus",
        ChannelStatus.enumClass != null ? ChannelStatus.enumClass
            : (enumClass = new ChannelStatus[0].getClass().getComponentType()),
        new ChannelStatusFactory());
  }

  ChannelStatus(final String name, final int ordinal) {
    super(name, ordinal);
  }

  // enumeration class handed to the registry, resolved once
  private static Class enumClass;
}
