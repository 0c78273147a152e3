/*
 * Implements createValue to build a MirrorMode from a name and its encoded integer value.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class MirrorModeFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(final String name, final int encodedValue) {
        return new MirrorMode(name, encodedValue);
    }
}
