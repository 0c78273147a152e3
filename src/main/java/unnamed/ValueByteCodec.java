package unnamed;

import wmt.common.framework.ContextId;

/**
 * Byte mapping for source {@link ContextId}s.
 * 
 */
public final class ValueByteCodec implements portal.publishers.Converter
{
    // Falls back to ContextId.INVALID for unknown names.
    private static ContextId decode(ByteKey key)
    {
        try
        {
            // The bytes are decoded with the platform default charset, as inverse encodes them. An
            // unknown name yields INVALID instead of an exception.
            return ContextId.forName(new String(key.getBytes()));
        }
        catch (IllegalArgumentException iae)
        {
            return ContextId.INVALID;
        }
    }
	
	/**
	 * Converts a {@link ByteKey} to the {@link ContextId} named by its bytes.
	 * 
	 * @param source the byte key
	 * 
	 * @return the context id
	 */
	public Object convert(Object source)
	{
		return decode((ByteKey)source);
	}
	
	public Object inverse(Object source)
	{
	    ContextId contextId = (ContextId)source;
	    
	    // The name is encoded with the platform default charset to match decode.
	    return new ByteKey(contextId.getName().getBytes());
	}
}
