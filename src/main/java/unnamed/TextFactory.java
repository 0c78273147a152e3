/*
 * Factory creating each value as a TribAisMode from its string and index.
 */
package unnamed;

final class TextFactory extends IndexedValueFactory {

    public final EncodedEnumeration createValue(String s, int i) {
        return new TribAisMode(s, i);
    }

}
