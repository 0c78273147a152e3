/*
 * Feeds the CeDiagMode registry: each createValue call returns a fresh CeDiagMode carrying the
 * given name and ordinal.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class CeDiagModeFactory extends IndexedValueFactory {
    @Override
    public final EncodedEnumeration createValue(String name, int ordinal) {
        return new CeDiagMode(name, ordinal);
    }
}
