/*
 * Loader that, on initial load, writes the payload holder's end bytes into the transaction as a
 * single octet-string attribute with the PAYLOAD id at this loader's location.
 */
package unnamed;

// Loader that adds the holder's bytes to the transaction as an octet-string attribute.
public final class HexPayloadMessage extends RemoteDataLoader
{
	private final ValueHolder3 payload;
	
	public HexPayloadMessage( final String shortName,
			final wmt.common.framework.AddressableSource destination, 
			final wmt.common.framework.Locatable objectLocation, 
			final ValueHolder3 payload) 
	{
		super( shortName, destination, objectLocation);
		// The payload is required here, before it is stored, rather than when the load runs.
		Preconditions.requireNonNull( payload);
		this.payload = payload;
	}
	
	protected boolean shouldLoad()
	{
		return false;
	}

	protected void onInitialLoad( final Transaction tx)
	{
		final OctetStringAttribute attribute = new OctetStringAttribute( 
				getLocationLenient(), syviza.definition.AttributeIds.PAYLOAD, 0);
		
		final byte[ ] raw = payload.getEnd().getBytes();
		final StringBuffer sb = new StringBuffer();
		
		for ( int i = 0; i < raw.length; i++)
		{
			final int bottomOctet = 0xff &  (int) raw[ i];
			
			if ( i > 0) 
				sb.append( '.');
				
			sb.append( '$');
			sb.append( StringUtils.padLeft( Integer.toHexString( bottomOctet), 2, '0'));
		}

		// The attribute receives the raw byte array read from the holder's end.
		attribute.setBytes( raw);
		tx.add( attribute);
	}
}
