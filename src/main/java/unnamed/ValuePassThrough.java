package unnamed;

import portal.publishers.Converter;

final class ValuePassThrough implements Converter {
    ValuePassThrough() {}

    public final Object inverse(Object value) {
        return null;
    }

    /**
     * Throws ClassCastException unless obj is a ModuleHardwareType; inverse always returns null.
     */
    public final Object convert(Object value) {
        ModuleHardwareType deviceType;
        return (deviceType = (ModuleHardwareType)value).getComponentType2();
    }
}
