package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Returns a new PktGenMode on each call, through the package-private constructor shared within
 * this package.
 */
final class PktGenModeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new PktGenMode(name, code);
    }
}
