/*
 * Implements createValue to build a MuxVirtualMappingMode from a name and its encoded integer
 * value.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class MuxVirtualMappingModeFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(final String name, final int encodedValue) {
        return new MuxVirtualMappingMode(name, encodedValue);
    }
}
