/*
 * Returns a new NsmTribOutputSource made from the name and code passed to createValue.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class NsmTribOutputSourceFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new NsmTribOutputSource(name, code);
    }
}
