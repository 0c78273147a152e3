/*
 * Creates each indexed value as an EthernetSpeed from the given string and index, with 0 as the
 * third argument.
 */
package unnamed;

final class ChannelFactory extends IndexedValueFactory {
    private ChannelFactory(byte i) {
        /* empty */
    }
    
    public final EncodedEnumeration createValue(String string, int i) {
        return new EthernetSpeed(string, i, 0);
    }
    
    ChannelFactory() {
        this((byte) 0);
    }
}
