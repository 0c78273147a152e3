package wmt.common.sensormodels;

/**
 * The counters of the first parameter set of a DAC_GE performance record (the ParameterTable that
 * DacPerformanceGrabber reads for it), under the names the charts ask for.
 */
public final class PrimarySensorModels
{
    public static final ParameterDefinition LABEL_MODEL = ParameterTable.rateParam;
    public static final ParameterDefinition VALUE_MODEL = ParameterTable.clockSourceParam;
    public static final ParameterDefinition MIN_MODEL = ParameterTable.addressesParam;
    public static final ParameterDefinition MAX_MODEL = ParameterTable.clockStatusParam;
    public static final ParameterDefinition STEP_MODEL = ParameterTable.protocolParam;
    public static final ParameterDefinition OFFSET_MODEL = ParameterTable.resetParam;
    public static final ParameterDefinition SCALE_MODEL = ParameterTable.sentCountParam;
    public static final ParameterDefinition COLOR_MODEL = ParameterTable.errorParam;
    public static final ParameterDefinition ORDER_MODEL = ParameterTable.receivedParam;

    private PrimarySensorModels()
    {
    }
}
