/*
 * Each createValue call returns a fresh entry built from the given name and code, so no instance
 * is reused.
 */
package unnamed;

import wmt.common.framework.ModuleType;

/**
 * Builds ModuleHardwareType entries with ModuleType.NONE.
 */
final class ConcreteFieldFactory extends IndexedValueFactory {

    public final EncodedEnumeration createValue(String s, int i) {
        return new ModuleHardwareType(s, i, ModuleType.NONE);
    }
}
