/*
 * Implements createValue to build a PolicerCmd from a name and its encoded integer value.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class PolicerCmdFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(final String name, final int encodedValue) {
        return new PolicerCmd(name, encodedValue);
    }
}
