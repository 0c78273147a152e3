/*
 * Builds three named values with ordinals 0 to 2 when the class initializes, keeps the last two in
 * public constants, then publishes a registry holding the type name, this class object and a
 * factory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class AcceptedVlanFrameType extends EncodedEnumeration {
	private static Class								enumClass;

	public static final AcceptedVlanFrameType			onlyTagged;
	public static final AcceptedVlanFrameType			all;
	public static final EnumRegistry					registry;

	static {
		// Ordinal 0 is created but not stored in any field of this class.
		new AcceptedVlanFrameType("Only Untagged", 0);
		onlyTagged = new AcceptedVlanFrameType("Only Tagged", 1);
		all = new AcceptedVlanFrameType("All", 2);

		Class c = (enumClass == null)
				? (enumClass = new AcceptedVlanFrameType[0].getClass().getComponentType())
				: enumClass;
		registry = new EnumRegistry("AcceptedVlanFrameType", c, new AcceptedVlanFrameTypeFactory());
	}

	// the byte argument only tells this overload apart
	private AcceptedVlanFrameType(String name, int ordinal, byte ignored) {
		super(name, ordinal);
	}

	AcceptedVlanFrameType(String name, int ordinal) {
		this(name, ordinal, (byte) 0);
	}

}
