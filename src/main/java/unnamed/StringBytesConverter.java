/*
 * Converts byte keys to strings and back, using the platform default charset for both encoding and
 * decoding.
 */
package unnamed;

import portal.publishers.Converter;

public final class StringBytesConverter
	implements Converter
{
	public final Object inverse( Object value )
	{
		String s = (String) value;
		return( new ByteKey( s.getBytes()));
	}

	public final Object convert( Object inverse )
	{
		ByteKey key = (ByteKey) inverse;
		String s = new String( key.getBytes());
		return( s );
	}
}
