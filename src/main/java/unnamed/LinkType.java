package unnamed;

/**
 * Type of link between two network elements.
 * 
 */
public final class LinkType extends EncodedEnumeration
{
	/**
	 * Descriptor for the type of link.
	 */
	public static final EnumRegistry descriptor;

    /**
     * Descriptor for an unknown link.
     */
    public static final LinkType UNKNOWN;
    
    /**
     * Descriptor for an electrical link.
     */
    private static LinkType ELECTRICAL;
    
    /**
     * Descriptor for the second electrical link type.
     */
    public static final LinkType ELECTRICAL_2;
    
    /**
     * Descriptor for an optical LX link.
     */
    private static LinkType OPTICAL_LX;
    
    /**
     * Descriptor for an optical LH link.
     */
    private static LinkType OPTICAL_LH;
    
    /**
     * Descriptor for a radio transport link.
     */
    public static final LinkType RADIO_TRANSPORT;

    /**
     * Descriptor for a protection link.
     */
    public static final LinkType PROTECTION;

    /**
     * Descriptor for the "N/A" link type.
     */
    public static final LinkType NOT_AVAILABLE;

	/**
	 * Available flag.
	 */
    private final boolean available;

    /**
     * The descriptor is assigned before any LinkType is built, so it already exists while the
     * constants are created.
     */
    static 
    {
    	String desc = AttributeKeys.LINK_TYPE_NAME.format(false);
    	descriptor = new EnumRegistry( desc, LinkType.class, new LinkTypeFactory() );
    	
        // Codes run from 0 to 14 with no repeats. "Electrical" is used for codes 1, 2 and 3, so
        // only the code tells those types apart.
        UNKNOWN = new LinkType( "Unknown", 0, true );
        ELECTRICAL = new LinkType( "Electrical", 1, true );
        ELECTRICAL_2 = new LinkType( "Electrical", 2, true );
        // Built without a field; the instance is still created with its code.
        new LinkType( "Electrical", 3, true );
        OPTICAL_LX = new LinkType( "Optical-LX", 4, true );
        OPTICAL_LH = new LinkType( "Optical-LH", 5, true );
        RADIO_TRANSPORT = new LinkType( "Radio Transport", 6, true );
        // Codes 7 and 9 are the only types created as not available.
        new LinkType( "Unavailable", 7, false );
        PROTECTION = new LinkType( "Protection", 8, true );
        new LinkType( "NMS", 9, false );
        new LinkType( "Giga", 10, true );
        new LinkType( "Flx Lnk", 11, true );
        new LinkType( "TC Giga", 12, true );
        new LinkType( "TC Flx Lnk", 13, true );
        NOT_AVAILABLE = new LinkType( "N/A", 14, true );
    }
	
	// Creates a new LinkType descriptor.
	public LinkType( String name, int code, boolean available )
	{
		super( name, code );
		this.available = available;
	}
	
	/**
     * Determines whether this type of link is available.
     */
    public final boolean isAvailable()
    {
    	return available;
    }
    
    /**
     * Returns the duplex and speed options supported by this type of link.
     */
    public final EthernetPortDuplexSpeed[] getSegments()
    {
        // Codes 1, 4 and 5 offer only auto-negotiate and half duplex 1000. ELECTRICAL_2 and every
        // other type get the same 10/100 list.
        if( this.equals(ELECTRICAL) || this.equals(OPTICAL_LH) || this.equals(OPTICAL_LX) ) {
            EthernetPortDuplexSpeed segments[] = {	EthernetPortDuplexSpeed.AUTO_NEGOTIATE,
            										EthernetPortDuplexSpeed.HALF_DUPLEX_1000 };
            // A new array is built on each call, so callers may change it without affecting other
            // callers.
            return segments;
        } else if( this.equals(ELECTRICAL_2) ) {
            EthernetPortDuplexSpeed segments[] = {	EthernetPortDuplexSpeed.AUTO_NEGOTIATE,
            										EthernetPortDuplexSpeed.HALF_DUPLEX_10,
            										EthernetPortDuplexSpeed.HALF_DUPLEX_100,
            										EthernetPortDuplexSpeed.FULL_DUPLEX_10,
            										EthernetPortDuplexSpeed.FULL_DUPLEX_100 };
            return segments;
        } else {
            EthernetPortDuplexSpeed segments[] = {	EthernetPortDuplexSpeed.AUTO_NEGOTIATE,
            										EthernetPortDuplexSpeed.HALF_DUPLEX_10,
            										EthernetPortDuplexSpeed.HALF_DUPLEX_100,
            										EthernetPortDuplexSpeed.FULL_DUPLEX_10,
            										EthernetPortDuplexSpeed.FULL_DUPLEX_100 };
            return segments;
        }
    }
    
    /**
     * Returns <code>true</code> if this link is optical or "N/A"; <code>false</code> 
     * otherwise. 
     */
    public final boolean isOptical()
    {
    	// Identity comparison. NOT_AVAILABLE also counts as optical.
    	return ( this == OPTICAL_LH || this == OPTICAL_LX ) || this == NOT_AVAILABLE;
    }
}
