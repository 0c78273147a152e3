package unnamed;

import wmt.common.framework.ModuleType;

/**
 * Builds DeviceType2 entries with ModuleType.NONE.
 */
final class ConcreteFieldFactory extends IndexedValueFactory {

    public final EncodedEnumeration createValue(String s, int i) {
        return new DeviceType2(s, i, ModuleType.NONE);
    }
}
