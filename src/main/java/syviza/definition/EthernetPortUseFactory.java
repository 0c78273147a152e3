/*
 * Implements createValue to build an EthernetPortUse from a name and its encoded integer value.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class EthernetPortUseFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(final String name, final int encodedValue) {
        return new EthernetPortUse(name, encodedValue);
    }
}
