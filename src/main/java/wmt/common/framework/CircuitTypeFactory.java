package wmt.common.framework;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Creates the circuit type for a code the registry does not know: a type with no circuit kinds.
 */
final class CircuitTypeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String name, int code) {
        return new CircuitType(name, code, new portal.config.circuits.CircuitType[0]);
    }
}
