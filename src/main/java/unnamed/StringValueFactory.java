/*
 * Builds each value as a ValueKind from the given name and id, passing false.
 */
package unnamed;

final class StringValueFactory extends IndexedValueFactory
{
  public final EncodedEnumeration createValue( final String _name, final int _id )
  {
    return new ValueKind( _name, _id, false );
  }
}
