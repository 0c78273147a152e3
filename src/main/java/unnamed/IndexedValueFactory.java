/*
 * Creates enumeration values for raw codes; create labels any code as unknown, so 5 becomes
 * "Unknown(5)".
 */
package unnamed;

public abstract class IndexedValueFactory extends EnumerationFactory
{
    public abstract EncodedEnumeration createValue(String label, int code);

    public final EncodedEnumeration create(int value)
    {
        return createValue("Unknown(" + value + ")", value);
    }
}
