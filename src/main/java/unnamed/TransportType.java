/*
 * Defines the transport types as coded values 0 to 6 with display labels, alongside a shared
 * EnumRegistry descriptor. Each type carries an optional framing bit rate, which only codes 4 and
 * 5 set.
 */
package unnamed;

import wmt.common.framework.BitRateType;

public final class TransportType extends EncodedEnumeration {
	private final BitRateType framing;
	/**
	 * Declared before the values, so static initialization builds it before any TransportType
	 * below is constructed.
	 */
	public static final EnumRegistry descriptor = 
    new EnumRegistry(
      Messages.transportTypeTitle.format(false, new String[0]),
      TransportType[].class.getComponentType(),
      new TransportTypeFactory());

	public static final TransportType NONE = new TransportType("None", 0);
	/**
	 * Used only for the identity check in isDS3.
	 */
	private static TransportType DS3 = new TransportType("3xE3/DS3", 1);

	// registered values without a constant of their own
	static {
		new TransportType("E13/M13 Multiplexer", 2);
		new TransportType("E3 Transparent (34Mbps)", 3);
	}

	public static final TransportType E1_WAYSIDE = new TransportType("E1 Wayside", 4, BitRateType.STM1_OC3_ETSI);

	static {
		new TransportType("Unused", 5, BitRateType.STM1_OC3_ETSI);
	}

	public static final TransportType ETHERNET = new TransportType("Ethernet", 6);

	TransportType(String label, int value) {
		this(label, value, (BitRateType) null);
	}

	private TransportType(String label, int value, BitRateType framing) {
		super(label, value);
		this.framing = framing;
	}

	/**
	 * Equal types match, and NONE and DS3 match each other in either direction. Any other pair,
	 * such as NONE and ETHERNET, does not.
	 */
	public final boolean isCompatibleWith(TransportType stsType) {
		return equals(stsType) || (this == NONE && isDS3(stsType)) || (isDS3(this) && stsType == NONE);
	}

	private static boolean isDS3(TransportType stsType) {
		return stsType == DS3;
	}

	public final BitRateType getFraming() {
		return framing;
	}
}
