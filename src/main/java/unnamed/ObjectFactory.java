/*
 * Supplies BerMode values built from the given name and index.
 */
package unnamed;

final class ObjectFactory extends IndexedValueFactory
{

    public final EncodedEnumeration createValue(String s, int i)
    {
        return new BerMode(s, i, "");
    }

    ObjectFactory()
    {
    }
}
