/*
 * Creates plain EnumerationEntry objects from a name and a code.
 */
package unnamed;

final class PlainEntryFactory extends EnumerationFactory {
    public final EncodedEnumeration create(String name,int code) {
        return new EnumerationEntry(name,code);
    }
}
