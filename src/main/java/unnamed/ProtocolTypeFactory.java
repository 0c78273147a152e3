/*
 * Creates ProtocolType enumeration values from a name and an ordinal for the indexed factory.
 */
package unnamed;

final class ProtocolTypeFactory
	extends IndexedValueFactory
{
	public final EncodedEnumeration createValue( String name, int ordinal )
	{
		return( new ProtocolType( name, ordinal ));
	}
}
