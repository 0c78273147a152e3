package unnamed;

final class ObjectConverter
    implements portal.publishers.Converter
{
    /**
     * Only one-way conversion is supported; the inverse is always null.
     */
    public final Object inverse(Object obj) {
        return null;
    }

    // requires ethernetspeed only
    public final Object convert(Object obj) {
        // Any other input type throws ClassCastException.
        EthernetSpeed speed = (EthernetSpeed)obj;
        int speedValue = speed.getSpeed();
        return CheckBoxSlotSelectorWidget.boxInteger(speedValue);
    }

}
