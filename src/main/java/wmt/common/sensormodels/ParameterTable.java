/*
 * Fixed table of nine parameter definitions, exposed through ParameterSet. The definitions are
 * static and shared, and each gets its name and description resolved from AttributeKeys. The
 * constructor lays them out in an OffsetItemList starting at offset 0. That list gives each
 * definition an index from the running offset and then steps forward by the definition's width.
 * getParameters returns the definitions in that order.
 */
package wmt.common.sensormodels;

import unnamed.AttributeKeys;

public final class ParameterTable
 implements ParameterSet {

	/**
	 * Assigns indexes as definitions are added; it is built fresh in each constructor, so every
	 * table starts counting at offset 0.
	 */
	private final OffsetItemList parameters;

	/**
	 * Each description is joined from several resolved AttributeKeys entries through a
	 * StringBuffer once, when the class initializes; the integer, kind and two flag arguments pass
	 * straight to ParameterDefinition.
	 */
	public static final ParameterDefinition clockSourceParam =
		new ParameterDefinition(
			1,
			8,
			ParameterDefinition.nameKind,
			AttributeKeys.keyVs.resolve(false, new String [0]),
			new StringBuffer()
				.append(AttributeKeys.keyTT.resolve(false, new String [0]))
				.append(AttributeKeys.keySG.resolve(false, new String [0]))
				.append(AttributeKeys.keyWb.resolve(false, new String [0]))
				.toString(),
			true,
			false
		);
			

	public static final ParameterDefinition clockStatusParam =
		new ParameterDefinition(
			2,
			8,
			ParameterDefinition.nameKind,
			AttributeKeys.keyUW.resolve(false, new String [0]),
			new StringBuffer()
				.append(AttributeKeys.keyTT.resolve(false, new String [0]))
				.append(AttributeKeys.keySF.resolve(false, new String [0]))
				.append(AttributeKeys.keySJ.resolve(false, new String [0]))
				.toString(),
			false,
			false
		);
			

	/**
	 * Unlike most descriptions, this one ends with literal text after the resolved keys;
	 * protocolParam and sentCountParam do the same.
	 */
	public static final ParameterDefinition addressesParam =
		new ParameterDefinition(
			3,
			8,
			ParameterDefinition.nameKind,
			AttributeKeys.keyVl.resolve(false, new String [0]),
			new StringBuffer()
				.append(AttributeKeys.keyTT.resolve(false, new String [0]))
				.append(AttributeKeys.keySF.resolve(false, new String [0]))
				.append(AttributeKeys.keyWa.resolve(false, new String [0]))
				.append(AttributeKeys.keyXi.resolve(false, new String [0]))
				.append(" \taddresses.").toString(),
				false,
			false
		);
			

	public static final ParameterDefinition rateParam =
		new ParameterDefinition(
			4,
			8,
			ParameterDefinition.nameKind,
			AttributeKeys.keyRw.resolve(false, new String [0]),
			new StringBuffer()
				.append(AttributeKeys.keyUK.resolve(false, new String [0]))
				.append(AttributeKeys.keyVI.resolve(false, new String [0]))
				.toString(),
			false,
			false
		);
			

	public static final ParameterDefinition protocolParam =
		new ParameterDefinition(
			5,
			8,
			ParameterDefinition.nameKind,
			AttributeKeys.keyUZ.resolve(false, new String [0]),
			new StringBuffer()
				.append(AttributeKeys.keyTS.resolve(false, new String [0]))
				.append(AttributeKeys.keySO.resolve(false, new String [0]))
				.append(AttributeKeys.keyXf.resolve(false, new String [0]))
				.append(" \tprotocol.").toString(),
			false,
			true
		);
			

	public static final ParameterDefinition sentCountParam =
		new ParameterDefinition(
			6,
			8,
			ParameterDefinition.nameKind,
			AttributeKeys.keyEA.resolve(false, new String [0]),
			new StringBuffer()
				.append(AttributeKeys.keyUM.resolve(false, new String [0]))
				.append(AttributeKeys.keyXh.resolve(false, new String [0]))
				.append(AttributeKeys.keySx.resolve(false, new String [0]))
				.append(AttributeKeys.keyYt.resolve(false, new String [0]))
				.append(" \tsent.")
				.toString(),
			true,
			false
		);				
			

	public static final ParameterDefinition receivedParam =
		new ParameterDefinition(
			7,
			8,
			ParameterDefinition.nameKind,
			AttributeKeys.keyEi.resolve(false, new String [0]),
			new StringBuffer()
				.append(AttributeKeys.keyUM.resolve(false, new String [0]))
				.append(AttributeKeys.keyXg.resolve(false, new String [0]))
				.append(AttributeKeys.keySv.resolve(false, new String [0]))
				.append(AttributeKeys.keyVJ.resolve(false, new String [0]))
				.toString(),
			false,
			false
		);				
			

	public static final ParameterDefinition errorParam =
		new ParameterDefinition(
			8,
			8,
			ParameterDefinition.nameKind,
			AttributeKeys.keyEv.resolve(false, new String [0]),
			new StringBuffer()
				.append(AttributeKeys.keyUM.resolve(false, new String [0]))
				.append(AttributeKeys.keyXg.resolve(false, new String [0]))
				.append(AttributeKeys.keySw.resolve(false, new String [0]))
				.append(AttributeKeys.keyVK.resolve(false, new String [0]))
				.append(AttributeKeys.keySH.resolve(false, new String [0]))
				.append(AttributeKeys.keyTk.resolve(false, new String [0]))
				.toString(),
			false,
			false
		);				
			

	public static final ParameterDefinition resetParam =
		new ParameterDefinition(
			9,
			8,
			ParameterDefinition.nameKind,
			AttributeKeys.keyRx.resolve(false, new String [0]),
			new StringBuffer()
				.append(AttributeKeys.keyUL.resolve(false, new String [0]))
				.append(AttributeKeys.keyVM.resolve(false, new String [0]))
				.toString(),
			false,
			false
		);
			

	
	/**
	 * The order of the add calls sets the indexes: with widths w1 and w2, the first definition
	 * gets index 0, the second w1 and the third w1 + w2. Because the definitions are static,
	 * building another ParameterTable calls setIndex on the same objects again, giving the same
	 * indexes as long as the widths stay the same.
	 */
	public ParameterTable() {
		parameters = new OffsetItemList(0);
		parameters.add(clockSourceParam);
		parameters.add(clockStatusParam);
		parameters.add(addressesParam);
		parameters.add(rateParam);
		parameters.add(protocolParam);
		parameters.add(sentCountParam);
		parameters.add(receivedParam);
		parameters.add(errorParam);
		parameters.add(resetParam);
	}


	/**
	 * @return ParameterDefinition [] the index table.
	 */
	public final ParameterDefinition [] getParameters() {
		// OffsetItemList.getItems copies its list into a new array, so callers get the add order
		// and cannot change the table's list by writing to the array.
		return parameters.getItems();
	}


	/**
	 * Get the overall length of the set.
	 */
	public final int getLength() {
		assert(false);
		return 0;
	}


	
}
