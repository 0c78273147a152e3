/*
 * Factory whose createValue returns a new CeTrunkMode on every call, passing name and ordinal
 * straight through.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class CeTrunkModeFactory extends IndexedValueFactory {
    @Override
    public final EncodedEnumeration createValue(String name, int ordinal) {
        return new CeTrunkMode(name, ordinal);
    }
}
