package unnamed;

import portal.config.circuits.CircuitKind;
import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;
import portal.publishers.TransformedPublisher;
import syviza.definition.AttributeCodes;
import syviza.definition.AttributeIds;
import syviza.definition.BundleAttributes;
import syviza.definition.CapacityType;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectKeys;
import syviza.definition.ParameterIds;
import wmt.common.framework.BitRateType;

/**
 * The Ethernet channels of a link: the tributary bit rate (flow), the capacity type, the channel
 * table (one row a channel, its size in steps under DEFAULT_KEY), the time interval of one step,
 * the bandwidth of each channel and the cycle table by bit rate. Built once per scope.
 */
public final class ProtectionGroupModel
{
    /** The column of the channel table that holds each channel's size in steps. */
    public static final ObjectDef DEFAULT_KEY = ParameterIds.channelTable;

    private static final ScopeKey instanceKey = new ScopeKey();

    /** The tributary bit rate, a BitRateType. */
    final Publisher flowSource;
    /** The capacity type of the link, a CapacityType. */
    final Publisher typeSource;
    /** The time interval of one step, from the capacity type or the bit rate. */
    final Publisher stateSource;
    /** The cycles (PRIORITY_GROUP_CYCLES, MAX_CYCLES) by tributary bit rate. */
    final CombinedPublisher ledger;
    final ColumnTable channels;
    private final Publisher resultSource;
    private final Publisher timerSource;

    private ProtectionGroupModel(Scope scope)
    {
        flowSource = scope.getMappedPublisher(AttributeCodes.TRIBUTARY_TYPE, BitRateType.TRIBUTARY_TYPE);
        typeSource = scope.getCachedPublisher(ObjectKeys.capacity);
        stateSource = new OperationPublisher(new IncrementOperation(flowSource, typeSource));
        ledger = new CombinedPublisher(scope.getParameters(new ObjectDef[] {BundleAttributes.BIT_RATE,
            AttributeIds.PRIORITY_GROUP_CYCLES, AttributeIds.MAX_CYCLES}), BundleAttributes.BIT_RATE);
        channels = scope.getParameters(new ObjectDef[] {DEFAULT_KEY});
        // The Ethernet mode tells whether the channels are aggregated into one of CHANNEL_INDEX steps.
        resultSource = new OperationPublisher(new ChannelListOperation(flowSource, channels, typeSource,
            EthernetModeOperation.buildChooser(scope), scope.getCachedPublisher(AttributeCodes.CHANNEL_INDEX)));
        timerSource = new TransformedPublisher(typeSource, new DefinitionMapper(this));
    }

    public static ProtectionGroupModel create(Scope scope)
    {
        ProtectionGroupModel model = (ProtectionGroupModel)scope.getStored(instanceKey);
        if (model == null)
            model = (ProtectionGroupModel)scope.getOrStore(new ProtectionGroupModel(scope), instanceKey);
        return model;
    }

    /** The bandwidth of each channel, a list of Long. */
    public final Publisher getResultSource()
    {
        return resultSource;
    }

    /** Whether the capacity type has a grid definition (a Boolean). */
    public final Publisher getTimerSource()
    {
        return timerSource;
    }

    public final Publisher getFlowSource()
    {
        return flowSource;
    }

    public final Publisher getStateSource()
    {
        return stateSource;
    }

    /** The number of channels (rows of the channel table), a Decimal. */
    public static Publisher buildStateSource(Scope scope)
    {
        ColumnTable channels = create(scope).channels;
        return new OperationExpression(new CountFunction(channels), channels);
    }

    /** The tributary bit rate of the scope's link (a BitRateType). */
    public static Publisher buildTimerSource(Scope scope)
    {
        return create(scope).getFlowSource();
    }

    /** The capacity type of the scope's link. */
    public static Publisher buildRbSource(Scope scope)
    {
        return create(scope).typeSource;
    }

    /** Whether the terminal's platform is ready for the link's capacity (a Boolean). */
    public static Publisher buildRbValue(RateSelectionModel rateModel)
    {
        return new OperationExpression(new ReadyFunction(rateModel, null), rateModel);
    }

    /** The capacity type while the terminal's platform is ready, else None. */
    public static Publisher buildLinkedSource(Scope scope, RateSelectionModel rateModel)
    {
        Publisher type = create(scope).typeSource;
        return new OperationExpression(new ReadyFunction(rateModel, type), rateModel, type);
    }

    /**
     * The sub-connectable whose connection sizes the terminal uses: the Ethernet TDM end with a
     * built-in DAC module, else the plain end.
     */
    public static Publisher buildRateValue(RateSelectionModel rateModel)
    {
        return new OperationExpression(new KindFunction(rateModel), rateModel);
    }

    /** Whether the platform is ready; with a value source, that value while ready, else None. */
    private static final class ReadyFunction implements ExpressionFunction
    {
        private final RateSelectionModel model;
        private final Publisher value;

        ReadyFunction(RateSelectionModel model, Publisher value)
        {
            this.model = model;
            this.value = value;
        }

        public final Object evaluate(Publisher[] operands)
        {
            boolean ready = model.getValueSource().isReady();
            if (value == null)
                return IncrementOperation.toBoolean(ready);
            return ready ? value.getValue() : CapacityType.None;
        }
    }

    private static final class KindFunction implements ExpressionFunction
    {
        private final RateSelectionModel model;

        KindFunction(RateSelectionModel model)
        {
            this.model = model;
        }

        public final Object evaluate(Publisher[] operands)
        {
            return model.getValueSource().hasDacModule() ? CircuitKind.ethernetTdmKind : CircuitKind.plainKind;
        }
    }
}
