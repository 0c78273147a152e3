package unnamed;

/**
 * The role of a signal device, keyed by the code the device reports (DEVICE_TYPE): primary or
 * secondary.
 */
public final class DeviceType {
    public static final DeviceType PRIMARY = new DeviceType("Primary", 1);
    public static final DeviceType SECONDARY = new DeviceType("Secondary", 2);

    private final String label;
    private final int code;

    private DeviceType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String toString() {
        return label;
    }

    /** The type of the code; any other code is rejected. */
    public static DeviceType fromCode(int code) {
        switch (code) {
        case 1:
            return PRIMARY;
        case 2:
            return SECONDARY;
        default:
            throw new IllegalArgumentException();
        }
    }
}
