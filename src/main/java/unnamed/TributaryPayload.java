package unnamed;

public final class TributaryPayload extends EncodedEnumeration {

    // TributaryPayload.class, resolved lazily
    private static Class tokenClass;

    public static final TributaryPayload first;
    public static final TributaryPayload second;
    private String label;
    public static final EnumRegistry descriptor;

    // set when assertions are disabled for this class
    private static boolean checkAssertionsEnabled;

    private TributaryPayload(String label, int index, byte marker) {
        super(label, index);
        // A null label or a negative index throws AssertionError only while checkAssertionsEnabled
        // is true.
        if(!checkAssertionsEnabled && label == null) {
            throw new AssertionError();
        } else if(!checkAssertionsEnabled && index < 0) {
            throw new AssertionError();
        } else {
            this.label = label;
        }
    }

    public final String toString() {
        return this.label;
    }

    TributaryPayload(String label, int index) {
        this(label, index, (byte) 0);
    }

    static {
        // TributaryPayload is derived from an array's component type rather than from a class literal. It is
        // cached in tokenClass and reused when the registry is built.
        Object cls = tokenClass;
        if(cls == null) {
            cls = new TributaryPayload[0].getClass().getComponentType();
            tokenClass = (Class)cls;
        }

        // Assertions are disabled, so the checks in the constructor run only when this flag is
        // true, which means desiredAssertionStatus returned false.
        checkAssertionsEnabled = !((Class)cls).desiredAssertionStatus();
        first = new TributaryPayload(AttributeKeys.firstKey.format(false, new String[0]), 1, (byte) 0);
        second = new TributaryPayload(AttributeKeys.secondKey.format(false, new String[0]), 2, (byte) 0);
        String descriptorName = AttributeKeys.descriptorKey.format(false, new String[0]);
        cls = tokenClass;
        if(cls == null) {
            cls = new TributaryPayload[0].getClass().getComponentType();
            tokenClass = (Class)cls;
        }

        // The registry is created last, after first and second exist, so both constants are
        // already constructed when it receives the class.
        descriptor = new EnumRegistry(descriptorName, (Class)cls, new TributaryPayloadFactory());
    }

}
