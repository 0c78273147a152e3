/*
 * Protection schemes as an encoded enumeration. The static block builds a registry and fourteen
 * constants, each with a translated name, numeric code, icon, diagnostic flag and sort order, and
 * then the list of non-ring types. Callers classify a scheme with identity-based predicates,
 * switch between a scheme and its super variant, and sort by the order value. They also build
 * primary and secondary labels and switch-consequence text from translated messages.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.List;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.Messages;
import unnamed.ValueChangeListener2;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;

public final class ProtectionType extends EncodedEnumeration implements ValueChangeListener2
{
	/**
	 * Registry for the type, built before any constant from the translated type name, the class
	 * and a ProtectionFactory.
	 */
	public static final EnumRegistry FACTORY;
	public static final ProtectionType HOT_STANDBY;
	public static final ProtectionType FREQUENCY_DIVERSITY;
	public static final ProtectionType SPACE_DIVERSITY;
	public static final ProtectionType TRIBUTARY_Y_CABLE;
	public static final ProtectionType TRIBUTARY_ALWAYS_ON;
	public static final ProtectionType IDU_HOT_STANDBY_TRIBUTARY_Y_CABLE;
	public static final ProtectionType IDU_HOT_STANDBY_TRIBUTARY_ALWAYS_ON;
	public static final ProtectionType IDU_HOT_STANDBY_NON_PROTECTED_TRIBUTARY;
	public static final ProtectionType RING_PROTECTION;
	public static final ProtectionType NON_PROTECTED;
	public static final ProtectionType SUPER_FREQUENCY_DIVERSITY;
	public static final ProtectionType SUPER_RING_PROTECTION;
	public static final ProtectionType DUAL_ODU_PROTECTION;
	public static final ProtectionType ETHERNET_PROTECTION;
	/**
	 * Every registered type except RING_PROTECTION and SUPER_RING_PROTECTION, in the order getAll
	 * returns them; it is filled once when the class loads.
	 */
	public static final List ALL_BUT_RING;
	/**
	 * False only for RING_PROTECTION and NON_PROTECTED in the static block;
	 * isDiagnosticInfoAvailable reads it.
	 */
	private boolean _diagnosticInfo;
	/**
	 * Sort key for compareTo; the constants use 1 to 15 with 4 unused.
	 */
	private final int _order;

	ProtectionType(String name, int code, IconLoader icon, boolean diagnosticInfo, int order) {
		super(name, code, icon.getIcon());
		this._diagnosticInfo = diagnosticInfo;
		this._order = order;
	}

	/**
	 * Compares by order difference: HOT_STANDBY (1) against RING_PROTECTION (10) gives -9, so hot
	 * standby sorts first. Any other kind of object is left to the superclass comparison.
	 */
	public final int compareTo(Object other) {
		if (other instanceof ProtectionType) {
			ProtectionType otherType = (ProtectionType)other;
			// Each type has its own order, so distinct types never compare equal here.
			return this._order - otherType._order;
		}
		return super.compareTo(other);
	}

	/**
	 * Ring types get the ring wording and NON_PROTECTED an empty string, so formatDescription adds
	 * no bracket; every other type gets the generic primary wording.
	 */
	public final String getPrimaryDescription() {
		if (this.isRingProtection()) {
			return Messages.RING_PRIMARY_DESCRIPTION.translate(false, new String[0]);
		}
		if (this == NON_PROTECTED) {
			return "";
		}
		return Messages.PRIMARY_DESCRIPTION.translate(false, new String[0]);
	}

	public final String getSecondaryDescription() {
		if (this.isRingProtection()) {
			return Messages.RING_SECONDARY_DESCRIPTION.translate(false, new String[0]);
		}
		if (this == NON_PROTECTED) {
			return "";
		}
		return Messages.SECONDARY_DESCRIPTION.translate(false, new String[0]);
	}

	/**
	 * Returns the label with the primary wording in brackets, or the bare label for NON_PROTECTED.
	 */
	public final String getPrimaryDescription(String label) {
		return ProtectionType.formatDescription(label, this.getPrimaryDescription());
	}

	public final String getSecondaryDescription(String label) {
		return ProtectionType.formatDescription(label, this.getSecondaryDescription());
	}

	/**
	 * Appends " (description)" only when the description is non-empty: label "A" with "B" gives "A
	 * (B)", and with "" gives just "A".
	 */
	private static String formatDescription(String label, String description) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(label);
		if (!description.equals("")) {
			stringBuffer.append(" (");
			stringBuffer.append(description);
			stringBuffer.append(")");
		}
		return stringBuffer.toString();
	}

	/**
	 * Static form that gives the same result as the instance getPrimaryDescription for the given
	 * type; a null type throws NullPointerException.
	 */
	private static String getPrimaryDescription(ProtectionType type) {
		if (type.isRingProtection()) {
			return Messages.RING_PRIMARY_DESCRIPTION.translate(false, new String[0]);
		}
		if (type == NON_PROTECTED) {
			return "";
		}
		return Messages.PRIMARY_DESCRIPTION.translate(false, new String[0]);
	}

	/**
	 * Static counterpart of getSecondaryDescription with the same three cases.
	 */
	private static String getSecondaryDescription(ProtectionType type) {
		if (type.isRingProtection()) {
			return Messages.RING_SECONDARY_DESCRIPTION.translate(false, new String[0]);
		}
		if (type == NON_PROTECTED) {
			return "";
		}
		return Messages.SECONDARY_DESCRIPTION.translate(false, new String[0]);
	}

	/**
	 * True for the three IDU hot-standby tributary types only.
	 */
	public final boolean isUnitProtection() {
		return this == IDU_HOT_STANDBY_TRIBUTARY_ALWAYS_ON || this == IDU_HOT_STANDBY_TRIBUTARY_Y_CABLE || this == IDU_HOT_STANDBY_NON_PROTECTED_TRIBUTARY;
	}

	/**
	 * Covers the same two types as isRevertiveSwitchingCapable: HOT_STANDBY and SPACE_DIVERSITY.
	 */
	public final boolean synchPeerPolarity() {
		return this == HOT_STANDBY || this == SPACE_DIVERSITY;
	}

	public final boolean isRevertiveSwitchingCapable() {
		return this == HOT_STANDBY || this == SPACE_DIVERSITY;
	}

	/**
	 * Builds the common sentence from prefix, source, infix, target and suffix, then adds one
	 * extra sentence chosen by type. Source is written before target, although the parameters list
	 * target first.
	 */
	public final String getConsequences(String target, String source) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(new StringBuffer().append(Messages.CONSEQUENCES_PREFIX.translate(false, new String[0])).append(" ").toString()).append(source);
		stringBuffer.append(new StringBuffer().append(Messages.CONSEQUENCES_INFIX.translate(false, new String[0])).append(" ").toString()).append(target);
		stringBuffer.append(Messages.CONSEQUENCES_SUFFIX.translate(false, new String[0]));
		// Hot standby and space diversity share one wording; frequency diversity, the tributary
		// and Ethernet types, and the ring types each have their own. Every extra sentence ends
		// with source, connector, target and a period.
		if (this == HOT_STANDBY || this == SPACE_DIVERSITY) {
			stringBuffer.append(new StringBuffer().append(Messages.HOT_STANDBY_CONSEQUENCE.translate(false, new String[0])).append(" ").toString());
			stringBuffer.append(source);
			stringBuffer.append(new StringBuffer().append(Messages.CONSEQUENCE_CONNECTOR.translate(false, new String[0])).append(" ").toString());
			stringBuffer.append(target);
			stringBuffer.append(".");
		} else if (this == FREQUENCY_DIVERSITY) {
			stringBuffer.append(new StringBuffer().append(Messages.FREQUENCY_DIVERSITY_CONSEQUENCE.translate(false, new String[0])).append(" ").toString());
			stringBuffer.append(source);
			stringBuffer.append(new StringBuffer().append(Messages.CONSEQUENCE_CONNECTOR.translate(false, new String[0])).append(" ").toString());
			stringBuffer.append(target);
			stringBuffer.append(".");
		} else if (this == TRIBUTARY_ALWAYS_ON || this == TRIBUTARY_Y_CABLE || this == ETHERNET_PROTECTION) {
			stringBuffer.append(new StringBuffer().append(Messages.TRIBUTARY_CONSEQUENCE.translate(false, new String[0])).append(" ").toString());
			stringBuffer.append(source);
			stringBuffer.append(new StringBuffer().append(Messages.CONSEQUENCE_CONNECTOR.translate(false, new String[0])).append(" ").toString());
			stringBuffer.append(target);
			stringBuffer.append(".");
		} else if (this.isRingProtection()) {
			stringBuffer.append(new StringBuffer().append(Messages.RING_CONSEQUENCE.translate(false, new String[0])).append(" ").toString());
			stringBuffer.append(source);
			stringBuffer.append(new StringBuffer().append(Messages.CONSEQUENCE_CONNECTOR.translate(false, new String[0])).append(" ").toString());
			stringBuffer.append(target);
			stringBuffer.append(".");
		}
		return stringBuffer.toString();
	}

	public final boolean isTributaryProtection() {
		return this == TRIBUTARY_ALWAYS_ON || this == TRIBUTARY_Y_CABLE;
	}

	/**
	 * Frequency diversity and tributary always-on only; SUPER_FREQUENCY_DIVERSITY is not included.
	 */
	public final boolean isTransmitOnBothPlugins() {
		return this == FREQUENCY_DIVERSITY || this == TRIBUTARY_ALWAYS_ON;
	}

	public final boolean isRingProtection() {
		return this == RING_PROTECTION || this == SUPER_RING_PROTECTION;
	}

	public final boolean isModulationCapacitySame() {
		return this == FREQUENCY_DIVERSITY || this == HOT_STANDBY || this == SPACE_DIVERSITY;
	}

	/**
	 * Maps the two base types to their super forms and returns every other type unchanged, so
	 * applying it twice gives the same result as once.
	 */
	public final ProtectionType toSuperProtection() {
		if (this == RING_PROTECTION) {
			return SUPER_RING_PROTECTION;
		}
		if (this == FREQUENCY_DIVERSITY) {
			return SUPER_FREQUENCY_DIVERSITY;
		}
		return this;
	}

	/**
	 * Inverse of toSuperProtection; non-super types come back unchanged, so RING_PROTECTION
	 * round-trips through both methods.
	 */
	public final ProtectionType toNonSuperProtection() {
		if (this == SUPER_RING_PROTECTION) {
			return RING_PROTECTION;
		}
		if (this == SUPER_FREQUENCY_DIVERSITY) {
			return FREQUENCY_DIVERSITY;
		}
		return this;
	}

	public final boolean isSuperProtection() {
		return this == SUPER_FREQUENCY_DIVERSITY || this == SUPER_RING_PROTECTION;
	}

	public final boolean isDiagnosticInfoAvailable() {
		return this._diagnosticInfo;
	}

	public final boolean isProtected() {
		return this != NON_PROTECTED;
	}

	/**
	 * Only types that toSuperProtection maps to a super form are reported as capable.
	 */
	public final boolean canSuperProtect() {
		return this == RING_PROTECTION || this == FREQUENCY_DIVERSITY;
	}

	private static List getAllProtectionTypes() {
		ArrayList arrayList = new ArrayList();
		// Copies the registry's entries into a list, casting each one; an entry of another class
		// would throw ClassCastException.
		EncodedEnumeration[] all = ProtectionType.getAll(ProtectionType.class);
		int n = all.length;
		int n2 = 0;
		while (n2 < n) {
			arrayList.add((ProtectionType)all[n2]);
			++n2;
		}
		return arrayList;
	}

	/**
	 * Filters getAllProtectionTypes with isRingProtection and keeps everything else in the same
	 * order.
	 */
	private static List getAllButRing() {
		ArrayList arrayList = new ArrayList();
		List list = ProtectionType.getAllProtectionTypes();
		for (ProtectionType protectionType : (List<ProtectionType>) list) {
			if (protectionType.isRingProtection()) continue;
			arrayList.add(protectionType);
		}
		return arrayList;
	}

	static {
		FACTORY = new ProtectedTypeFactory(Messages.PROTECTION_TYPE_NAME.translate( false, new String[0] ),
				ProtectionType.class,
		new ProtectionFactory());
		// Arguments are translated name, code, icon, diagnostic flag and sort order; the codes and
		// the orders are each distinct across the fourteen constants.
		HOT_STANDBY = new ProtectionType(Messages.HOT_STANDBY.translate(false, new String[0]), 2, ActionIcons.PROTECTION, true, 1);
		FREQUENCY_DIVERSITY = new ProtectionType(Messages.FREQUENCY_DIVERSITY.translate(false, new String[0]), 6, ActionIcons.PROTECTION, true, 2);
		SPACE_DIVERSITY = new ProtectionType(Messages.SPACE_DIVERSITY.translate(false, new String[0]), 4, ActionIcons.PROTECTION, true, 3);
		TRIBUTARY_Y_CABLE = new ProtectionType(Messages.TRIBUTARY_Y_CABLE.translate(false, new String[0]), 8, ActionIcons.TRIBUTARY_PROTECTION, true, 5);
		TRIBUTARY_ALWAYS_ON = new ProtectionType(Messages.TRIBUTARY_ALWAYS_ON.translate(false, new String[0]), 9, ActionIcons.TRIBUTARY_PROTECTION, true, 6);
		IDU_HOT_STANDBY_TRIBUTARY_Y_CABLE = new ProtectionType(Messages.IDU_HOT_STANDBY_TRIBUTARY_Y_CABLE.translate(false, new String[0]), 10, ActionIcons.TRIBUTARY_PROTECTION, true, 7);
		IDU_HOT_STANDBY_TRIBUTARY_ALWAYS_ON = new ProtectionType(Messages.IDU_HOT_STANDBY_TRIBUTARY_ALWAYS_ON.translate(false, new String[0]), 11, ActionIcons.TRIBUTARY_PROTECTION, true, 8);
		IDU_HOT_STANDBY_NON_PROTECTED_TRIBUTARY = new ProtectionType(Messages.IDU_HOT_STANDBY_NON_PROTECTED_TRIBUTARY.translate(false, new String[0]), 15, ActionIcons.TRIBUTARY_PROTECTION, true, 9);
		RING_PROTECTION = new ProtectionType(Messages.RING_PROTECTION.translate(false, new String[0]), 7, ActionIcons.RING_PROTECTION, false, 10);
		NON_PROTECTED = new ProtectionType(Messages.NON_PROTECTED.translate(false, new String[0]), 1, ActionIcons.NON_PROTECTED, false, 11);
		SUPER_FREQUENCY_DIVERSITY = new ProtectionType(Messages.SUPER_FREQUENCY_DIVERSITY.translate(false, new String[0]), 13, ActionIcons.SUPER_PROTECTION, true, 12);
		// Uses the RING_PROTECTION message for its name, so the two ring types share a display
		// name and differ in code, order and diagnostic flag.
		SUPER_RING_PROTECTION = new ProtectionType(Messages.RING_PROTECTION.translate(false, new String[0]), 14, ActionIcons.RING_PROTECTION, true, 13);
		DUAL_ODU_PROTECTION = new ProtectionType(Messages.DUAL_ODU_PROTECTION.translate(false, new String[0]), 16, ActionIcons.PROTECTION, true, 14);
		ETHERNET_PROTECTION = new ProtectionType(Messages.ETHERNET_PROTECTION.translate(false, new String[0]), 17, ActionIcons.PROTECTION, true, 15);
		// Runs last so that every constant above is constructed before getAll is consulted; placed
		// earlier, the list would be built before those constants exist.
		ALL_BUT_RING = ProtectionType.getAllButRing();
	}
}
