package unnamed;

/**
 * The revertive switching mode of a protected pair, as the device encodes it: off (0), normal (1)
 * or alternate (2).
 */
public final class ProtectionStateMode extends EncodedEnumeration {
    public static final ProtectionStateMode OFF = new ProtectionStateMode("OFF", 0);
    public static final ProtectionStateMode NORMAL = new ProtectionStateMode("NORMAL", 1);
    public static final ProtectionStateMode ALTERNATE = new ProtectionStateMode("ALTERNATE", 2);

    public static final EnumRegistry TYPE = new EnumRegistry("DisplayMode3", ProtectionStateMode.class, new IndexedValueFactory() {
        public EncodedEnumeration createValue(String label, int code) {
            return new ProtectionStateMode(label, code);
        }
    });

    ProtectionStateMode(String name, int code) {
        super(name, code);
    }
}
