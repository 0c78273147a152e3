/*
 * Factory whose createValue returns a new MuxTransceiverType on every call, passing name and
 * ordinal straight through.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class MuxTransceiverTypeFactory extends IndexedValueFactory {
    @Override
    public final EncodedEnumeration createValue(String name, int ordinal) {
        return new MuxTransceiverType(name, ordinal);
    }
}
