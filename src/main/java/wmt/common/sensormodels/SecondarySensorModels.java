package wmt.common.sensormodels;

/**
 * The counters of the DAC_GE parameter set (SensorParameters, the third set DacPerformanceGrabber
 * reads for it), under the names the charts ask for.
 */
public final class SecondarySensorModels
{
    public static final ParameterDefinition UNIT_MODEL = SensorParameters.valueParameter;
    public static final ParameterDefinition DEFAULT_MODEL = SensorParameters.limitParameter;
    public static final ParameterDefinition HINT_MODEL = SensorParameters.rangeParameter;
    public static final ParameterDefinition GROUP_MODEL = SensorParameters.summaryParameter;
    public static final ParameterDefinition TARGET_MODEL = SensorParameters.statusParameter;

    private SecondarySensorModels()
    {
    }
}
