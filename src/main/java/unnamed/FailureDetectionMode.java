package unnamed;

/**
 * How a port detects a failed link: not at all, rapidly, or rapidly with protection switching.
 */
public final class FailureDetectionMode extends EncodedEnumeration {
    public static final FailureDetectionMode NO_DETECTION = new FailureDetectionMode("No Detection", 0);
    public static final FailureDetectionMode RAPID_DETECTION = new FailureDetectionMode("Rapid Detection", 1);
    public static final FailureDetectionMode RAPID_PROTECTION = new FailureDetectionMode("Rapid Protection", 2);
    /** Registry of the values, named in the definitions as ENUM_CHANNEL_MODE. */
    public static final EnumRegistry DETECTION_TYPE = new EnumRegistry("FailureDetectionMode",
        FailureDetectionMode.class, new Factory());

    FailureDetectionMode(String name, int code) {
        super(name, code);
    }

    /** Builds the values the device names but the client does not know. */
    static final class Factory extends IndexedValueFactory {
        public final EncodedEnumeration createValue(String name, int code) {
            return new FailureDetectionMode(name, code);
        }
    }
}
