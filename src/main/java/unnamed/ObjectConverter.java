/*
 * Converter whose forward direction turns an EthernetSpeed into its speed as a boxed integer; the
 * inverse direction returns null for every input.
 */
package unnamed;

final class ObjectConverter
    implements portal.publishers.Converter
{
    public final Object inverse(Object value) {
        return null;
    }

    // requires ethernetspeed only
    public final Object convert(Object value) {
        EthernetSpeed speed = (EthernetSpeed)value;
        int speedValue = speed.getSpeed();
        return CheckBoxSlotSelectorWidget.boxInteger(speedValue);
    }

}
