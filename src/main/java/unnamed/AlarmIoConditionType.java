package unnamed;

/** Condition of the alarm I/O input.
 * The two values carry the codes 1 and 2.
 */
public final class AlarmIoConditionType extends EncodedEnumeration {
	/**
	 * Labels come from localized attribute keys; codes 1 and 2 identify the values.
	 */
	public static final AlarmIoConditionType active = new AlarmIoConditionType(AttributeKeys.alarmIoActive.format(false, new String[0]), 1);
	public static final AlarmIoConditionType inactive = new AlarmIoConditionType(AttributeKeys.alarmIoInactive.format(false, new String[0]), 2);

	/**
	 * Registers both values under the alarmIoCondition property for lookup.
	 */
	public static final EnumRegistry alarmIoConditionProperty =
		new EnumRegistry("alarmIoCondition",
			AlarmIoConditionType.class, new EnumItemFactory());

	protected AlarmIoConditionType(String hashKey, int code) {
		super(hashKey, code);
	}
}
