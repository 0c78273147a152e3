/*
 * Exposes an ordered group of parameter definitions as a ParameterSet. Each definition is a static
 * object built once, when the class is initialised, from AttributeKeys lookups. The constructor
 * appends definitions to a per-instance OffsetItemList. The threeHz flag picks the On or Off
 * variants for the second to fourth entries, and wide replaces the tertiary entry with an offset
 * jump.
 */
package wmt.common.sensormodels;

import unnamed.AttributeKeys;

public final class SensorModelSet implements ParameterSet {
	/**
	 * Each instance has its own list, filled once in the constructor and returned through
	 * getParameters.
	 */
	private final OffsetItemList models = new OffsetItemList(72);

	/**
	 * The first argument runs from 1 to 10 across the definitions, and the second is 8 in every
	 * one.
	 */
	public final static ParameterDefinition primary = new ParameterDefinition(
			1, 8, ParameterDefinition.valueKind,
			AttributeKeys.primaryName.get(false, new String[0]),
			AttributeKeys.primaryDescription.get(false, new String[0]), false, true);

	public final static ParameterDefinition secondaryOn = new ParameterDefinition(
			2, 8, ParameterDefinition.valueKind,
			AttributeKeys.secondaryName.get(false, new String[0]),
			AttributeKeys.separator.get(false, new String[0])
					+ AttributeKeys.onPart.get(false, new String[0])
					+ AttributeKeys.onDetail.get(false, new String[0])
					+ AttributeKeys.onSuffix.get(false, new String[0]), false, true);

	/**
	 * Built from the same arguments as secondaryOn; the constructor adds one or the other by
	 * threeHz, so they differ only as separate objects.
	 */
	public final static ParameterDefinition secondaryOff = new ParameterDefinition(
			2, 8, ParameterDefinition.valueKind,
			AttributeKeys.secondaryName.get(false, new String[0]),
			AttributeKeys.separator.get(false, new String[0])
					+ AttributeKeys.onPart.get(false, new String[0])
					+ AttributeKeys.onDetail.get(false, new String[0])
					+ AttributeKeys.onSuffix.get(false, new String[0]), false, true);

	/**
	 * Its description joins the off lookups, while both secondary definitions join the on lookups.
	 */
	public final static ParameterDefinition tertiaryOn = new ParameterDefinition(
			3, 8, ParameterDefinition.valueKind,
			AttributeKeys.tertiaryName.get(false, new String[0]),
			AttributeKeys.separator.get(false, new String[0])
					+ AttributeKeys.offPart.get(false, new String[0])
					+ AttributeKeys.offDetail.get(false, new String[0])
					+ AttributeKeys.offSuffix.get(false, new String[0]), false, true);

	public final static ParameterDefinition tertiaryOff = new ParameterDefinition(
			3, 8, ParameterDefinition.valueKind,
			AttributeKeys.tertiaryName.get(false, new String[0]),
			AttributeKeys.separator.get(false, new String[0])
					+ AttributeKeys.offPart.get(false, new String[0])
					+ AttributeKeys.offDetail.get(false, new String[0])
					+ AttributeKeys.offSuffix.get(false, new String[0]), false, true);

	public final static ParameterDefinition quaternaryOn = new ParameterDefinition(
			4, 8, ParameterDefinition.valueKind,
			AttributeKeys.quaternaryName.get(false, new String[0]),
			AttributeKeys.separator.get(false, new String[0])
					+ AttributeKeys.quaternaryPart.get(false, new String[0])
					+ AttributeKeys.quaternarySuffix.get(false, new String[0]), false, true);

	public final static ParameterDefinition quaternaryOff = new ParameterDefinition(
			4, 8, ParameterDefinition.valueKind,
			AttributeKeys.quaternaryName.get(false, new String[0]),
			AttributeKeys.separator.get(false, new String[0])
					+ AttributeKeys.quaternaryPart.get(false, new String[0])
					+ AttributeKeys.quaternarySuffix.get(false, new String[0]), false, true);

	/**
	 * Being final, it must be assigned exactly once, which the static block below does.
	 */
	public final static ParameterDefinition quinary;

	/**
	 * Private, unlike the definitions above, so callers reach them only through getParameters.
	 */
	private static ParameterDefinition sextet, collisionLimit, octet, nonet, decet;

	static {
	    quinary = new ParameterDefinition(
			5, 8, ParameterDefinition.valueKind,
			AttributeKeys.quinaryName.get(false, new String[0]),
			AttributeKeys.quinaryDescription.get(false, new String[0]), false, true);

	sextet = new ParameterDefinition(
			6, 8, ParameterDefinition.valueKind,
			AttributeKeys.sextetName.get(false, new String[0]),
			AttributeKeys.sextetPart1.get(false, new String[0])
					+ AttributeKeys.sextetPart2.get(false, new String[0])
					+ AttributeKeys.sextetPart3.get(false, new String[0]), false, true);

	collisionLimit = new ParameterDefinition(
			7, 8, ParameterDefinition.valueKind,
			AttributeKeys.collisionName.get(false, new String[0]),
			AttributeKeys.collisionPart.get(false, new String[0])
					+ AttributeKeys.collisionSuffix.get(false, new String[0]) + " \tcollisions.", false, true);

	octet = new ParameterDefinition(
			8, 8, ParameterDefinition.valueKind,
			AttributeKeys.octetName.get(false, new String[0]),
			AttributeKeys.octetPart.get(false, new String[0])
					+ AttributeKeys.octetPart2.get(false, new String[0])
					+ AttributeKeys.octetSuffix.get(false, new String[0]), false, true);

	// Reuses octet's first two description lookups, differing only in its name and suffix.
	nonet = new ParameterDefinition(
			9, 8, ParameterDefinition.valueKind,
			AttributeKeys.nonetName.get(false, new String[0]),
			AttributeKeys.octetPart.get(false, new String[0])
					+ AttributeKeys.octetPart2.get(false, new String[0])
					+ AttributeKeys.nonetSuffix.get(false, new String[0]), false, true);

	decet = new ParameterDefinition(
			10, 8, ParameterDefinition.valueKind,
			AttributeKeys.decetName.get(false, new String[0]),
			AttributeKeys.decetPart.get(false, new String[0])
					+ AttributeKeys.decetPart2.get(false, new String[0])
					+ AttributeKeys.decetSuffix.get(false, new String[0]), false, true);
	}

	/**
	 * Adds ten definitions unless threeHz and wide are both true; then it adds nine (primary,
	 * secondaryOn, quaternaryOn and the six from quinary on) and calls advanceOffset(8) where
	 * tertiaryOn would go. With threeHz false, wide is ignored.
	 */
	public SensorModelSet(boolean threeHz, boolean wide) {
		models.add(primary);
		if (threeHz) {
			models.add(secondaryOn);
			if (wide) {
				models.advanceOffset(8);
			} else {
				models.add(tertiaryOn);
			}
			models.add(quaternaryOn);
		} else {
			models.add(secondaryOff);
			models.add(tertiaryOff);
			models.add(quaternaryOff);
		}
		// These six are added after the branch in every case, so their order never depends on the
		// flags.
		models.add(quinary);
		models.add(sextet);
		models.add(collisionLimit);
		models.add(octet);
		models.add(nonet);
		models.add(decet);
	}

	public final ParameterDefinition[] getParameters() {
		return models.getItems();
	}

	public final int getLength() {
		// With assertions enabled this throws AssertionError; without them the method returns 0.
		assert false;
		return 0;
	}

}
