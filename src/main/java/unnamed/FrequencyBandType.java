package unnamed;

/**
 * The frequency band of a radio link: the primary band or the secondary one.
 */
public final class FrequencyBandType extends EncodedEnumeration {
    public static final FrequencyBandType PRIMARY = new FrequencyBandType("Primary", 0);
    public static final FrequencyBandType SECONDARY = new FrequencyBandType("Secondary", 1);
    /** The band used when none can be selected. */
    public static final FrequencyBandType DEFAULT = PRIMARY;
    /** Registry of the values, named in the definitions as ENUM_FREQ_BAND_TYPE. */
    public static final EnumRegistry typeDescriptor = new EnumRegistry("FrequencyBandType",
        FrequencyBandType.class, new FrequencyBandTypeFactory());

    FrequencyBandType(String name, int code) {
        super(name, code);
    }

    /**
     * @return PRIMARY for true, SECONDARY for false; a null flag throws NullPointerException.
     */
    public static FrequencyBandType select(Boolean primary) {
        return primary.booleanValue() ? PRIMARY : SECONDARY;
    }
}
