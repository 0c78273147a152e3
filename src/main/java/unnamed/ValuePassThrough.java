package unnamed;

import portal.publishers.Converter;

final class ValuePassThrough implements Converter {
    ValuePassThrough() {}

    public final Object inverse(Object value) {
        return null;
    }

    /**
     * Throws ClassCastException unless obj is a DeviceType2; inverse always returns null.
     */
    public final Object convert(Object obj) {
        DeviceType2 deviceType;
        return (deviceType = (DeviceType2)obj).getComponentType2();
    }
}
