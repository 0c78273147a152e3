package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds AcceptFrameType values from a name and an integer code.
 */
final class AcceptFrameTypeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new AcceptFrameType(name, code);
    }
}
