/*
 * Defines three clock source values as encoded enumeration constants with codes 1, 2 and 3, and
 * registers the type in an EnumRegistry together with a ClockSourceTypeFactory.
 */
package unnamed;

public final class ClockSourceType extends EncodedEnumeration {
  public static final ClockSourceType TDM = new ClockSourceType("TDM", 1);
  public static final ClockSourceType GIGE = new ClockSourceType("GigE", 2);
  public static final ClockSourceType THIRD_SOURCE;
  public static final EnumRegistry NCM_MLPPP_CLOCK_SOURCE;
  private static Class elementClass;

  static {
    LocalizedString label = Messages.otherClockSource;
    String[] arguments = new String[0];
    LocalizedString labelCopy = label;
    // Built in the static block because its name comes from a localized message; TDM and GIGE are
    // declared earlier and already exist at this point.
    THIRD_SOURCE = new ClockSourceType(label.format(false, arguments), 3);
    Class clockSourceTypeClass = elementClass;
    if (clockSourceTypeClass == null) {
      clockSourceTypeClass = new ClockSourceType[0].getClass().getComponentType();
      elementClass = clockSourceTypeClass;
    }
    NCM_MLPPP_CLOCK_SOURCE = new EnumRegistry("NcmMlpppClockSource", clockSourceTypeClass, new ClockSourceTypeFactory());
  }

  protected ClockSourceType(String name, int ordinal) {
    super(name, ordinal);
  }
}
