/*
 * Defines a fixed enumeration of error-rate types, each with a raw name, a sort order and a
 * localized label. The static block creates the EnumRegistry before it creates NORMAL and
 * BER_10_6, so TYPE already exists when the constants are made.
 */
package unnamed;

public final class ErrorRateType extends EncodedEnumeration {

    public static final EnumRegistry TYPE;
    public static final ErrorRateType NORMAL;
    public static final ErrorRateType BER_10_6;
    private final String label;

    protected ErrorRateType(String rawName, int sortOrder, String label_)
    {
        super(rawName, sortOrder);
        label = label_;
    }

    public final String getLabel() {
        return label;
    }

    static {
        TYPE = new EnumRegistry(Messages.ERROR_RATE_TYPE.format(false, new String[0]),
            ErrorRateType.class, new TextValueFactory());

        NORMAL = new ErrorRateType("Normal", 0, Messages.ERROR_RATE_NORMAL.format(false, new String[0]));
        BER_10_6 = new ErrorRateType("10-6 BER", 1, Messages.ERROR_RATE_BER_10_6.format(false, new String[0]));
    }

}
