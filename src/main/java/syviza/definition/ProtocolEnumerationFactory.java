/*
 * Factory whose createValue returns a new ProtocolEnumeration on every call, passing the name and
 * ordinal straight through.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class ProtocolEnumerationFactory extends IndexedValueFactory {
    @Override
    public final EncodedEnumeration createValue(String name, int ordinal) {
        return new ProtocolEnumeration(name, ordinal);
    }
}
