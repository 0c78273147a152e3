package unnamed;

/**
 * The revertive switching mode of a protected pair, as the device encodes it: off (0), normal (1)
 * or alternate (2).
 */
public final class DisplayMode3 extends EncodedEnumeration {
    public static final DisplayMode3 OFF = new DisplayMode3("OFF", 0);
    public static final DisplayMode3 NORMAL = new DisplayMode3("NORMAL", 1);
    public static final DisplayMode3 ALTERNATE = new DisplayMode3("ALTERNATE", 2);

    public static final EnumRegistry TYPE = new EnumRegistry("DisplayMode3", DisplayMode3.class, new IndexedValueFactory() {
        public EncodedEnumeration createValue(String label, int code) {
            return new DisplayMode3(label, code);
        }
    });

    DisplayMode3(String name, int code) {
        super(name, code);
    }
}
