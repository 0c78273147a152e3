package unnamed;

import wmt.common.framework.BitRateType;

/**
 * A tributary feature: the line standard a tributary carries (E1, E3, DS1, DS3 or STM1). Its code
 * is the code of its bit rate type; STM1 stands for all the STM1/OC3 types.
 */
public final class Feature extends EncodedEnumeration
{
    public static final Feature E1 = new Feature("E1", 1);
    public static final Feature E3 = new Feature("E3", 2);
    public static final Feature DS1 = new Feature("DS1", 3);
    public static final Feature DS3 = new Feature("DS3", 4);
    public static final Feature STM1 = new Feature("STM1", 6);

    /** Decodes the device's codes; an unknown code gives a feature named "Unknown(code)". */
    public static final EnumRegistry TYPE = new EnumRegistry("Feature", Feature.class, new FeatureFactory());

    Feature(String name, int code)
    {
        super(name, code);
    }

    /**
     * @return The feature of a code.
     */
    public static Feature forValue(int code)
    {
        return (Feature) TYPE.lookupOrInvalid(code);
    }

    /**
     * @return The bit rate type of the feature's code (for STM1 the ETSI one).
     */
    public BitRateType getBitRateType()
    {
        if (this == STM1) {
            return BitRateType.STM1_OC3_ETSI;
        }
        return (BitRateType) BitRateType.TRIBUTARY_TYPE.lookupOrInvalid(getEncoding());
    }

    /**
     * @return The bits per second of the feature's line.
     */
    public long getBps()
    {
        return getBitRateType().getBitRate();
    }
}
