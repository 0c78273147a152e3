/*
 * IndexedValueFactory whose values are TributaryDirection instances built from a name and number.
 */
package unnamed;

final class TributaryDirectionFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(String name, int value)
    {
        return new TributaryDirection(name, value);
    }

    TributaryDirectionFactory()
    {
    }
}
