/*
 * Implements createValue to build a ModulationType from a name and its encoded integer value.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class ModulationTypeFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(final String name, final int encodedValue) {
        return new ModulationType(name, encodedValue);
    }
}
