/*
 * Implements createValue to build an NsmPrbsPattern from a name and its encoded integer value.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class NsmPrbsPatternFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(final String name, final int encodedValue) {
        return new NsmPrbsPattern(name, encodedValue);
    }
}
