/*
 * Defines two fixed values of an encoded enumeration, each pairing a resolved display name with a
 * numeric code (1 and 2). The static block then registers the class and its factory in one
 * registry, after both constants exist.
 */
package unnamed;

public final class ClockSourceLocation extends EncodedEnumeration  {

	//
	// Attribute values
	//
	final public static ClockSourceLocation	PRIMARY			= new ClockSourceLocation( AttributeKeys.primary.resolve( false ),		1 );
	final public static ClockSourceLocation	SECONDARY		= new ClockSourceLocation( AttributeKeys.secondary.resolve( false ),		2 );

	final public static EnumRegistry CLOCK_SOURCE;

	static {
		CLOCK_SOURCE = new EnumRegistry("NcmMlPppClockSourceLocation", ClockSourceLocation.class, new ClockSourceLocationFactory());
	}
	
	protected ClockSourceLocation( String name, int code )	{ super( name, code ); }
}
