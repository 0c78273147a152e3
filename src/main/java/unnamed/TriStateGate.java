/*
 * Builds a Boolean publisher for a port or channel slot and computes its value through a two-way
 * operation over five publishers. create picks the slot's own enabled source, then wraps the gate
 * in a ConditionalPublisher together with the ready filter over the channel set and the port mode
 * publisher. operate returns TRUE when the protection check fires; otherwise it chooses between
 * the slot's own value and the fallback according to the Ethernet mode. inverse writes new values
 * only to the slot's own source.
 */
package unnamed;

import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.config.ethernet.qos.GeV3PortAndChannelTable$CePortConfigTable;
import portal.diagnostics.ethernet.EthernetStatusSources;
import portal.publishers.OperationPublisher;
import portal.publishers.ConditionalPublisher;
import portal.publishers.FilteredPublisher;
import portal.publishers.FunctionPublisher;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.SimpleColumnTable;
import portal.publishers.SelectionPublisher;

public final class TriStateGate
    implements TwoWayOperation
{

    private TriStateGate(ReadableSource guard, portal.publishers.Publisher onTrue, portal.publishers.Publisher onFalse, portal.publishers.Publisher test, portal.publishers.Publisher fallback, Slot context)
    {
        this.guard = guard;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
        this.test = test;
        this.fallback = fallback;
        this.context = context;
    }

    public static portal.publishers.Publisher create(Scope scope, Slot context, portal.publishers.Publisher fallback)
    {
        portal.publishers.Publisher onTrue;
        // Ports read the radio enabled flag at the slot's number from the radio record source;
        // channels use buildFilter converted to Boolean, with FALSE as the default.
        if(context.isPort())
            onTrue = new SelectionPublisher(RadioRecordPublisherFactory.createSourcePublisher(scope), context.getNumber(), RadioRecordPublisherFactory.radioEnabledFlag);
        else
            onTrue = new FunctionPublisher(buildFilter(scope, context), new BooleanValueConverter(true), Boolean.FALSE);
        RateSelectionModel guard = new RateSelectionModel(scope);
        Scope scope1 = scope;
        portal.publishers.Publisher onFalse = RadioProtectionModel.createStateSource(scope);
        portal.publishers.Publisher test = EthernetModeOperation.buildChooser(scope);
        portal.publishers.Publisher fallback1 = buildPort(scope, context);
        // The fallback passed in becomes the gate's fallback operand, while buildPort's publisher
        // is the third operand of the outer ConditionalPublisher.
        return new ConditionalPublisher(buildBase(scope), new OperationPublisher(new TriStateGate(guard, onTrue, onFalse, test, fallback, context)), fallback1);
    }

    private static portal.publishers.Publisher buildBase(Scope scope)
    {
        return ChannelSet.createFilteredPublisher(scope, new ReadyFilter());
    }

    public static portal.publishers.Publisher buildPort(Scope scope, Slot context)
    {
        GeV3PortAndChannelTable$CePortConfigTable portTable = (GeV3PortAndChannelTable$CePortConfigTable)SimpleColumnTable.forClass(GeV3PortAndChannelTable$CePortConfigTable.class);
        SelectionPublisher model = new SelectionPublisher(EthernetPortConfigs.bindPortRows(scope, context), portTable.mode());
        return new FilteredPublisher(model, new EthernetPortListTable());
    }

    public static portal.publishers.Publisher buildFilter(Scope scope, Slot context)
    {
        portal.publishers.Publisher base = buildBase(scope);
        Slot slot = context;
        Scope scope1 = scope;
        portal.publishers.Publisher resultSource = ProtectionGroupModel.create(scope).getResultSource();
        FunctionPublisher SPORT = new FunctionPublisher(new PacketCountFunction(slot, resultSource), resultSource);
        FilteredPublisher INSTANCE = new FilteredPublisher(EthernetModeOperation.createSelector(scope1), new ChooserFilter());
        // Inner conditional built from the chooser-filtered mode selector, the Ethernet status
        // source and a packet count derived from the protection group result.
        portal.publishers.Publisher status = new ConditionalPublisher(INSTANCE, EthernetStatusSources.createStatusSource(scope1), SPORT);
        Slot slot1 = context;

        portal.publishers.Publisher factoryPublisher = portal.config.circuits.CircuitConfig.forContext(scope).getScalars();
        FunctionPublisher size = new FunctionPublisher(new EthernetSizeFunction(factoryPublisher, slot1), factoryPublisher);
        // Pairs the ready-filtered base with that status and with a size computed from the circuit
        // scalars for this slot.
        return new ConditionalPublisher(base, status, size);
    }

    public static portal.publishers.Publisher of(Scope scope)
    {
        return ofAddress(scope.getRegistry(), scope.getContext());
    }

    public static portal.publishers.Publisher ofAddress(ProtocolFactory factory, FrameworkNode context)
    {
        // A new Scope is built on every call.
        Scope scope = new Scope(factory, context);
        return ProtectionGroupModel.buildTimerSource(scope);
    }

    public final void inverse(Object obj)
    {
        Boolean value = (Boolean)obj;
        // obj must be a Boolean or the cast throws; only onTrue receives the written value.
        onTrue.setValue(value);
    }

    public final Object operate()
    {
        // The protection check overrides every mode.
        if(ProtectionState.isTriggered(guard, onFalse, context))
            return Boolean.TRUE;
        Status mode = (Status)test.getValue();
        // In slave mode a port first forces its own source to FALSE and then reports the fallback,
        // a slot that is neither port nor channel reports the fallback, and a channel falls
        // through to its own value.
        if(mode.isSlave())
        {
            if(context.isPort())
            {
                onTrue.setValue(Boolean.FALSE);
                return (Boolean)fallback.getValue();
            }
            if(!context.isChannel())
                return (Boolean)fallback.getValue();
        } else
        if(mode.isAggregated())
        {
            // Aggregated mode ORs both values, so fallback FALSE and onTrue TRUE give TRUE; a null
            // in either throws NullPointerException on unboxing.
            boolean left = ((Boolean)fallback.getValue()).booleanValue();
            boolean rightx = ((Boolean)onTrue.getValue()).booleanValue();
            return IncrementOperation.toBoolean(left || rightx);
        }
        return (Boolean)onTrue.getValue();
    }

    public final Operand[] getOperands()
    {
        // context is left out, so only the five publishers are operands.
        return (new portal.publishers.Publisher[] {
            guard, onTrue, onFalse, test, fallback
        });
    }

    private final ReadableSource guard;
    private final portal.publishers.Publisher onTrue;
    private final portal.publishers.Publisher onFalse;
    private final portal.publishers.Publisher test;
    private final portal.publishers.Publisher fallback;
    private final Slot context;
}
