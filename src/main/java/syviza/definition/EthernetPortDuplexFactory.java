/*
 * Implements createValue to build an EthernetPortDuplex from a name and its encoded integer value.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class EthernetPortDuplexFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(final String name, final int encodedValue) {
        return new EthernetPortDuplex(name, encodedValue);
    }
}
