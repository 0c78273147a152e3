/*
 * Returns a new LspPortMode made from the name and code given to createValue.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class LspPortModeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new LspPortMode(name, code);
    }
}
