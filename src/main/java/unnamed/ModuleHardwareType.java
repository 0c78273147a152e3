package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.ModuleType;

/**
 * Encoded enumeration of device codes, each linked to a ModuleType. Codes and names are registered
 * in the static block.
 */
public class ModuleHardwareType extends EncodedEnumeration {

	/**
	 * Maps each ModuleType to the code of the first device constructed with it. Later devices with
	 * the same type do not replace that entry.
	 */
	private static Map typeIndex;
	public static final ModuleHardwareType UNSPECIFIED;
	public static final ModuleHardwareType RAC;
	public static final ChannelOption INU300_OPTION;
	public static final ChannelOption IDU100_OPTION;
	public static final ChannelOption IDU300_75X_OPTION;
	public static final ChannelOption IDU300_SPE_OPTION;
	public static final ChannelOption IDU300_GE_20X_OPTION;
	public static final ChannelOption IDU600_GE_16X_OPTION;
	private final ModuleType componentType;
	public static final ValueType converter;

	// lazily resolved classes used for the enumeration lookups
	private static Class enumClass;

	private static Class optionClass;

	static {
		// The index must exist before any constructor call below, because every constructor writes
		// to it.
		typeIndex = new HashMap();
		UNSPECIFIED = new ModuleHardwareType(AttributeKeys.UNSPECIFIED_TYPE.resolve(false, new String[]{}), 0, ModuleType.NONE);
		RAC = new ModuleHardwareType("INU300 RAC", 2, ModuleType.RAC);
		new ModuleHardwareType("INU300 DAC", 3, ModuleType.DAC);
		new ModuleHardwareType("INU300 NPC", 4, ModuleType.NPC);
		new ModuleHardwareType("INU300 AUX", 5, ModuleType.AUX);
		new ModuleHardwareType("INU300 DAC-ES", 10, ModuleType.DAC_ES);
		new ModuleHardwareType("INU300 DAC-GE", 21, ModuleType.DAC_GE);
		new ModuleHardwareType("INU300 DAC-GEV3", 30, ModuleType.DAC_GE3);
		new ModuleHardwareType("INU300 DAC 155oM", 14, ModuleType.DAC_155XM);
		new ModuleHardwareType(AttributeKeys.FAN_TYPE.resolve(false, new String[]{}), 15, ModuleType.FAN);
		new ModuleHardwareType(AttributeKeys.FAN_TYPE.resolve(false, new String[]{}), 25, ModuleType.FAN_2U);
		new ModuleHardwareType("INU300 NCM", 31, ModuleType.NCM);
		// IDU100 RAC shares ModuleType.RAC with INU300 RAC, so RAC keeps code 2 in typeIndex. The
		// order of these lines therefore decides the index values.
		new ModuleHardwareType("IDU100 RAC", 11, ModuleType.RAC);
		new ModuleHardwareType("IDU100 DAC", 12, ModuleType.DAC);
		new ModuleHardwareType("IDU100 AUX", 13, ModuleType.AUX);
		new ModuleHardwareType("IDU100-20x RAC", 128, ModuleType.RAC);
		new ModuleHardwareType("IDU100-20x DAC", 129, ModuleType.DAC);
		new ModuleHardwareType("IDU100-20x AUX", 130, ModuleType.AUX);
		new ModuleHardwareType("IDU100-20x FAN", 138, ModuleType.FAN);
		new ModuleHardwareType("IDU300-20x RAC", 131, ModuleType.RAC);
		new ModuleHardwareType("IDU300-20x DAC", 132, ModuleType.DAC);
		new ModuleHardwareType("IDU300-20x AUX", 133, ModuleType.AUX);
		new ModuleHardwareType("IDU300-20x FAN", 139, ModuleType.FAN);
		new ModuleHardwareType("IDU300-ES RAC", 134, ModuleType.RAC);
		new ModuleHardwareType("IDU300-ES DAC", 135, ModuleType.DAC);
		new ModuleHardwareType("IDU300-ES AUX", 136, ModuleType.AUX);
		new ModuleHardwareType("IDU300-ES DAC-ES", 137, ModuleType.DAC_ES);
		new ModuleHardwareType("IDU300-ES FAN", 140, ModuleType.FAN);
		new ModuleHardwareType("IDU300-155 RAC", 141, ModuleType.RAC);
		new ModuleHardwareType("IDU300-155 DAC", 142, ModuleType.DAC);
		new ModuleHardwareType("IDU300-155 AUX", 143, ModuleType.AUX);
		new ModuleHardwareType("IDU300-155 FAN", 144, ModuleType.FAN);
		new ModuleHardwareType("IDU300-16x RAC", 145, ModuleType.RAC);
		new ModuleHardwareType("IDU300-16x DAC", 146, ModuleType.DAC);
		new ModuleHardwareType("IDU300-16x AUX", 147, ModuleType.AUX);
		new ModuleHardwareType("IDU300-16x FAN", 148, ModuleType.FAN);
		new ModuleHardwareType("IDU300-75x RAC", 149, ModuleType.RAC);
		new ModuleHardwareType("IDU300-75x DAC", 150, ModuleType.DAC);
		new ModuleHardwareType("IDU300-75x AUX", 151, ModuleType.AUX);
		new ModuleHardwareType("IDU300-75x FAN", 152, ModuleType.FAN);
		new ModuleHardwareType("IDU300-SPE RAC", 153, ModuleType.RAC_SPE);
		new ModuleHardwareType("IDU300-SPE DAC", 154, ModuleType.DAC);
		new ModuleHardwareType("IDU300-GE-20X RAC", 155, ModuleType.RAC);
		new ModuleHardwareType("IDU300-GE-20X DAC", 156, ModuleType.DAC);
		new ModuleHardwareType("IDU300-GE-20X AUX", 157, ModuleType.AUX);
		new ModuleHardwareType("IDU300-GE-20X DAC-GE", 158, ModuleType.DAC_GE);
		new ModuleHardwareType("IDU300-GE-20X FAN", 159, ModuleType.FAN);
		new ModuleHardwareType("IDU600-GE-16X RAC", 161, ModuleType.RAC);
		new ModuleHardwareType("IDU600-GE-16X DAC", 162, ModuleType.DAC);
		new ModuleHardwareType("IDU600-GE-16X AUX", 163, ModuleType.AUX);
		new ModuleHardwareType("IDU600-GE-16X DAC-GE", 164, ModuleType.DAC_GE3);
		new ModuleHardwareType(AttributeKeys.IDU600_FAN_TYPE.resolve(false, new String[]{}), 165, ModuleType.FAN);
		INU300_OPTION = new ChannelOption("INU300", 1, null, false, true, true, "");
		IDU100_OPTION = new ChannelOption("IDU100", 8, null, true, false, false, "");
		new ChannelOption("IDU100-20x", 18, null, true, false, false, "");
		new ChannelOption("IDU300-20x", 19, null, true, false, false, "");
		new ChannelOption("IDU300-ES", 20, null, true, true, true, "");
		new ChannelOption("IDU300-155", 22, null, true, false, false, "");
		new ChannelOption("IDU300-16x", 23, null, true, false, false, "");
		IDU300_75X_OPTION = new ChannelOption("IDU300-75x", 24, null, true, true, false, "");
		IDU300_SPE_OPTION = new ChannelOption("IDU300-SPE", 26, null, true, false, true, true, "EE");
		IDU300_GE_20X_OPTION = new ChannelOption("IDU300-GE-20x", 27, null, true, true, true, true, "");
		IDU600_GE_16X_OPTION = new ChannelOption("IDU600-GE-16x", 32, null, true, true, true, true, "");
		// The enumClass expression resolves to ModuleHardwareType.class and caches it in the static
		// field.
		converter = new ValueType(AttributeKeys.DEVICE_TYPE.resolve(false, new String[]{}), enumClass == null ? (enumClass = (new ModuleHardwareType[0]).getClass().getComponentType()) : enumClass, new ConcreteFieldFactory());
	}

	ModuleHardwareType(String displayName, int value, ModuleType type) {
		super(displayName, value);
		componentType = type;
		if (!typeIndex.containsKey(type)) {
			Integer index = new Integer(value);
			typeIndex.put(type, index);
		}
	}

	/**
	 * Returns whatever getEnumerationEntry gives for an unregistered code.
	 */
	public static ModuleHardwareType fromCode(int code) {
		return (ModuleHardwareType) getEnumerationEntry(enumClass == null ? (enumClass = (new ModuleHardwareType[0]).getClass().getComponentType()) : enumClass, code);
	}

	public static ChannelOption optionFromCode(int code) {
		return (ChannelOption) getEnumerationEntry(optionClass == null ? (optionClass = (new ChannelOption[0]).getClass().getComponentType()) : optionClass, code);
	}

	/**
	 * Throws NullPointerException if the device was created with a null ModuleType.
	 * getComponentType2 instead rejects a null type explicitly.
	 */
	public final boolean isSupported() {
		return componentType.isRac();
	}

	public final ModuleType getComponentType2() {
		if (componentType == null)
			throw new IllegalArgumentException("No Default Component Type");
		else
			return componentType;
	}

}
