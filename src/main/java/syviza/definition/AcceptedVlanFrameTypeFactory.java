package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds AcceptedVlanFrameType values from a name and an integer code.
 */
final class AcceptedVlanFrameTypeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new AcceptedVlanFrameType(name, code);
    }
}
