/*
 * Returns a new EthernetCePortType on each createValue call, through its package-private
 * two-argument constructor.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class EthernetCePortTypeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new EthernetCePortType(name, code);
    }
}
