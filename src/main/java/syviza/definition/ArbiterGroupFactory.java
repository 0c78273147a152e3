package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds ArbiterGroup values from a name and an integer code.
 */
final class ArbiterGroupFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new ArbiterGroup(name, code);
    }
}
