/*
 * Builds an ordered list of ParameterDefinition items and exposes it through the ParameterSet
 * methods. The static initializer creates nineteen shared definitions, numbered 1 to 19 and each
 * built with 8 as its second argument, before any constructor can run. The constructor then adds
 * them to an OffsetItemList in that numbering order. In headless mode seven definitions are left
 * out, and advanceOffset is called with 8 for each one skipped, so every later addition follows
 * the reserved space rather than the last added item. getLength reports one constant in both
 * modes.
 */
package wmt.common.sensormodels;

import unnamed.AttributeKeys;

public final class ProtocolFieldTable implements ParameterSet
{
	private final OffsetItemList fieldList; // parameter registry.
	
	public ProtocolFieldTable(boolean isHeadless)
	{
		// 152 equals the nineteen definitions times the 8 each is built with.
		fieldList = new OffsetItemList(152);
	    
	    // Additions follow the definitions' first-argument numbering, 1 through 19, so moving
	    // these calls changes the order of the list that getParameters hands out.
	    fieldList.add(fcsError);
	    fieldList.add(headerError);
	    fieldList.add(lengthError);

	    fieldList.add(statusFlag);
	    fieldList.add(errorCount);
	    fieldList.add(errorTotal);
	    fieldList.add(errorMask);
	    fieldList.add(errorLimit);
	    fieldList.add(errorRange);
	    
	    fieldList.add(timestampField);
		
	    // headless: reserve the space without adding the field
	    if(isHeadless)
	    	fieldList.advanceOffset(8);
	    else
	    	fieldList.add(dataField);
	    
	    // checksumField is added in both modes; in headless mode it comes after the 8 reserved in
	    // place of dataField, which is also built with 8.
	    fieldList.add(checksumField);
		
	    // headless: reserve the space without adding the fields
	    if(isHeadless)
	    	fieldList.advanceOffset(48);
	    else
	    {
		    // These six definitions, each built with 8, account for the 48 reserved in headless
		    // mode.
		    fieldList.add(sequenceField);
		    
		    fieldList.add(counterField);
		    fieldList.add(rateField);
		    fieldList.add(offsetField);
		    fieldList.add(scaleField);
		    fieldList.add(biasField);
	    }
	    
	    // terminatorField is added in both modes and is always the last addition.
	    fieldList.add(terminatorField);
	}
	/**
	 * Returns the items of the list filled in the constructor, so a headless instance added only
	 * 12 of the 19 definitions (19 minus dataField minus the six skipped in the second branch).
	 */
	public final ParameterDefinition[] getParameters() // method: ParameterSet
	{
		return fieldList.getItems();
	}
	/**
	 * The value is fixed and ignores isHeadless, so both modes report 304 even though their lists
	 * were built from 12 or 19 definitions.
	 */
	public final int getLength() // method: ParameterSet
	{
		return 304;
	} 
	
	/**
	 * Definitions are static and shared by every instance; the constructor only adds references to
	 * them, so the headed and headless lists hold the same objects.
	 */
	private static ParameterDefinition  fcsError;
	/**
	 * Only headerError, lengthError, timestampField and terminatorField are public static final;
	 * the rest are private static and are assigned once, in the static block.
	 */
	public  static final ParameterDefinition  headerError;
	public  static final ParameterDefinition  lengthError;
	
	private static ParameterDefinition  statusFlag;
	private static ParameterDefinition  errorCount;
	private static ParameterDefinition  errorTotal;
	private static ParameterDefinition  errorMask;
	private static ParameterDefinition  errorLimit;
	private static ParameterDefinition  errorRange;
	
	public  static final ParameterDefinition  timestampField;
	
	private static ParameterDefinition  dataField;
	private static ParameterDefinition  checksumField;
	private static ParameterDefinition  sequenceField;
	
	private static ParameterDefinition  counterField;
	private static ParameterDefinition  rateField;
	private static ParameterDefinition  offsetField;
	private static ParameterDefinition  scaleField;
	private static ParameterDefinition  biasField;
	
	public  static final ParameterDefinition  terminatorField;
	
	/**
	 * Runs once when the class is loaded, so the fields the constructor adds are already set. Each
	 * definition takes a number, 8, flagKind, a text from one AttributeKeys message, a second text
	 * joined from messages and literals, false, and a last boolean.
	 */
	static
	{
		// The last boolean is true for fcsError, headerError, lengthError, timestampField,
		// dataField, checksumField and terminatorField and false for the other twelve; fcsError's
		// second text ends in a literal instead of a second message.
		fcsError = new ParameterDefinition(
				1,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message01.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message02.a(false, new String[0]))
				.append(" \tinvalid FCS.")
				.toString(),
				false, 
				true);
		
		// headerError and lengthError both start their second text with message04 and differ only
		// in the message appended after it.
		headerError = new ParameterDefinition(
				2,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message03.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message04.a(false, new String[0]))
				.append(AttributeKeys.message05.a(false, new String[0]))
				.toString(),
				false, true);
		
		lengthError = new ParameterDefinition(
				3,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message06.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message04.a(false, new String[0]))
				.append(AttributeKeys.message07.a(false, new String[0]))
				.toString(),
				false, true);
		
		statusFlag = new ParameterDefinition(
				4,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message08.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message09.a(false, new String[0]))
				.append(AttributeKeys.message10.a(false, new String[0]))
				.toString(), false, false);
		
		// errorCount through errorLimit share message12 as the start of their second text and the
		// literal errors suffix, differing only in the middle message.
		errorCount = new ParameterDefinition(
				5,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message11.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message12.a(false, new String[0]))
				.append(AttributeKeys.message13.a(false, new String[0]))
				.append(" \terrors.")
				.toString(), false, false);
		
		errorTotal = new ParameterDefinition(
				6,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message14.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message12.a(false, new String[0]))
				.append(AttributeKeys.message15.a(false, new String[0]))
				.append(" \terrors.")
				.toString(), false, false);
		
		errorMask = new ParameterDefinition(
				7,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message16.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message12.a(false, new String[0]))
				.append(AttributeKeys.message17.a(false, new String[0]))
				.append(" \terrors.")
				.toString(), false, false);
		
		errorLimit = new ParameterDefinition(
				8,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message18.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message12.a(false, new String[0]))
				.append(AttributeKeys.message19.a(false, new String[0]))
				.append(" \terrors.")
				.toString(), false, false);
		
		// errorRange keeps the message12 start but ends with message22 in place of the literal
		// suffix.
		errorRange = new ParameterDefinition(
				9,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message20.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message12.a(false, new String[0]))
				.append(AttributeKeys.message21.a(false, new String[0]))
				.append(AttributeKeys.message22.a(false, new String[0]))
				.toString(), false, false);
		
		// timestampField is one of the public constants and is added in both modes.
		timestampField = new ParameterDefinition(
				10,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message23.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message24.a(false, new String[0]))
				.append(AttributeKeys.message25.a(false, new String[0]))
				.toString(), false, true);
		
		// dataField's second text is the longest, joining eight messages with a tab and newline
		// literal between the fourth and fifth.
		dataField = new ParameterDefinition(
				11,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message26.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message27.a(false, new String[0]))
				.append(AttributeKeys.message28.a(false, new String[0]))
				.append(AttributeKeys.message29.a(false, new String[0]))
				.append(AttributeKeys.message30.a(false, new String[0]))
				.append(" \t\n")
				.append(AttributeKeys.message31.a(false, new String[0]))
				.append(AttributeKeys.message32.a(false, new String[0]))
				.append(AttributeKeys.message33.a(false, new String[0]))
				.append(AttributeKeys.message34.a(false, new String[0]))
				.toString(), false, true);
		
		checksumField = new ParameterDefinition(
				12,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message35.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message36.a(false, new String[0]))
				.append(AttributeKeys.message37.a(false, new String[0]))
				.toString(), false, true);
		
		// sequenceField through scaleField start their second text with message39; sequenceField
		// ends with message22 and the next four end with message43.
		sequenceField = new ParameterDefinition(
				13,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message38.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message39.a(false, new String[0]))
				.append(AttributeKeys.message40.a(false, new String[0]))
				.append(AttributeKeys.message22.a(false, new String[0]))
				.toString(), false, false);
		
		counterField = new ParameterDefinition(
				14,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message41.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message39.a(false, new String[0]))
				.append(AttributeKeys.message42.a(false, new String[0]))
				.append(AttributeKeys.message43.a(false, new String[0]))
				.toString(), false, false);
		
		rateField = new ParameterDefinition(
				15,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message44.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message39.a(false, new String[0]))
				.append(AttributeKeys.message45.a(false, new String[0]))
				.append(AttributeKeys.message43.a(false, new String[0]))
				.toString(), false, false);
		
		offsetField = new ParameterDefinition(
				16,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message46.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message39.a(false, new String[0]))
				.append(AttributeKeys.message47.a(false, new String[0]))
				.append(AttributeKeys.message43.a(false, new String[0]))
				.toString(), false, false);
		
		scaleField = new ParameterDefinition(
				17,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message48.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message39.a(false, new String[0]))
				.append(AttributeKeys.message49.a(false, new String[0]))
				.append(AttributeKeys.message43.a(false, new String[0]))
				.toString(), false, false);
		
		// biasField has its own leading messages but ends with the same message22 as sequenceField
		// and errorRange.
		biasField = new ParameterDefinition(
				18,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message50.a(false, new String[0]),
				new StringBuffer()
				.append(AttributeKeys.message51.a(false, new String[0]))
				.append(AttributeKeys.message52.a(false, new String[0]))
				.append(AttributeKeys.message22.a(false, new String[0]))
				.toString(), false, false);
		
		// terminatorField passes a single message as its second text instead of a concatenation.
		terminatorField = new ParameterDefinition(
				19,
				8,
				ParameterDefinition.flagKind,
				AttributeKeys.message53.a(false, new String[0]),
				AttributeKeys.message54.a(false, new String[0]), false, true);
	}
}
