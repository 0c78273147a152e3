package wmt.common.sensormodels;

/**
 * The counters of the second parameter set of a DAC_GE performance record (the SensorModelSet
 * without the 3 Hz variants that DacPerformanceGrabber reads for it), under the names the charts
 * ask for.
 */
public final class AuxiliarySensorModels
{
    public static final ParameterDefinition ENABLED_MODEL = SensorModelSet.tertiaryOff;
    public static final ParameterDefinition VISIBLE_MODEL = SensorModelSet.secondaryOff;
    public static final ParameterDefinition WIDTH_MODEL = SensorModelSet.quaternaryOff;
    public static final ParameterDefinition HEIGHT_MODEL = SensorModelSet.primary;
    public static final ParameterDefinition SOURCE_MODEL = SensorModelSet.quinary;

    private AuxiliarySensorModels()
    {
    }
}
