/*
 * Encoded enumeration with a single member, UDP at ordinal 1. MODE is declared first, so it exists
 * before the static block builds that member.
 */
package unnamed;

public final class SyslogDistributionMode extends EncodedEnumeration {
  public static final EnumRegistry MODE =
      new EnumRegistry("EventLogSyslogDistributionMode", SyslogDistributionMode.class, new LabelFactory());

  static {
    new SyslogDistributionMode("UDP", 1, "UDP");
  }

  protected SyslogDistributionMode(String name, int ordinal, String label) {
    super(name, ordinal);
  }
}
