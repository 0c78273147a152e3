/*
 * Defines two encoded enumeration values, ON with code 1 and OFF with code 2, whose names come
 * from localized titles. It registers the type under the name alarmIoCondition with its own
 * factory.
 */
package unnamed;

public final class AlarmIoCondition extends EncodedEnumeration {
  public static final AlarmIoCondition ON = new AlarmIoCondition(
      AttributeKeys.alarmIoOnTitle.getText(false,new String[0]) , 0x0001 );

  public static final AlarmIoCondition OFF = new AlarmIoCondition(
      AttributeKeys.alarmIoOffTitle.getText(false,new String[0]), 0x0002 );

  protected AlarmIoCondition(  String aValueName, int aValue ) {
    super( aValueName, aValue );
  }

  /**
   * This field is always null, so the registry gets the element type of an empty AlarmIoCondition
   * array, which is AlarmIoCondition.class.
   */
  private static final Class enumType = null;
  /**
   * The registry associated with this enumeration.
   */
  public static final EnumRegistry IO_CONDITION = new EnumRegistry(
      "alarmIoCondition", enumType != null ?
        enumType : new AlarmIoCondition[0].getClass().getComponentType(), new AlarmIoConditionFactory() );
}
