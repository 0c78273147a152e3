package unnamed;

/**
 * The speed setting of an Ethernet port (device enumeration ENUM_PORT_SPEED): not set
 * (auto-negotiated), 10, 100 or 1000 Mbit/s, codes 0 to 3.
 */
public final class EthernetSpeed extends EncodedEnumeration {
    public static final EthernetSpeed speedNone = new EthernetSpeed("NONE", 0, 0);
    public static final EthernetSpeed speed10 = new EthernetSpeed("10", 1, 10);
    public static final EthernetSpeed speed100 = new EthernetSpeed("100", 2, 100);
    public static final EthernetSpeed speed1000 = new EthernetSpeed("1000", 3, 1000);

    public static final EnumRegistry speedLabel = new EnumRegistry("EthernetSpeed", EthernetSpeed.class, new ChannelFactory());

    private final int speed;

    EthernetSpeed(String name, int code, int speed) {
        super(name, code);
        this.speed = speed;
    }

    /** The speed in Mbit/s; 0 when not set. */
    public int getSpeed() {
        return speed;
    }
}
