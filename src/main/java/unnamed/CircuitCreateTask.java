/*
 * Loads a device's circuit table one entry at a time and replays each entry into a
 * ProtocolListener. addParams first asks for the entry count at instance 0. onDataReceived stores
 * that count in resultCode and, when it is zero or less, resets the listener, runs the
 * inactive-connection check and completes at once. Otherwise onRefresh and onAppend request the
 * nine attributes at pendingState. onResult decodes them, reports them to the listener and moves
 * pendingState to the instance just received, until pendingState reaches the count.
 */
package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.BitRateType;
import wmt.common.framework.DefaultMessage;
import wmt.common.framework.LineCode;
import wmt.common.framework.Locatable;
import wmt.common.framework.ServiceCondition;
import wmt.common.framework.ServiceException;
import syviza.definition.AttributeCodes;

public final class CircuitCreateTask extends RemoteDataLoader
{

    public CircuitCreateTask(String name, AddressableSource source, Locatable locatable, ProtocolListener listener, boolean verboseOutput)
    {
        super(name, source, locatable);
        connection = null;
        context = locatable;
        verbose = verboseOutput;
        // A null listener is rejected here, so every later call on connection can rely on it.
        if(listener == null)
            throw new NullPointerException();
        else
            connection = listener;
    }

    protected final void addParams(Transaction transaction)
    {
        if(verbose)
        {
            // In verbose mode only the location name is printed, resultCode is forced to 255 and
            // no count is requested.
            System.out.println((new StringBuffer()).append(AttributeKeys.VERBOSE_LOCATION_PREFIX.format(false, new String[0])).append(" ").append(context.getLocation().getName()).append(".").toString());
            resultCode = 255;
            return;
        } else
        {
            transaction.add(new IntegerAttribute(getLocationStrict(), AttributeCodes.CIRCUIT_COUNT, 0));
            return;
        }
    }

    protected final void onDataReceived(Object results[])
    {
        // results[0] is the count reply; for example, 0 finishes the task with no entries.
        resultCode = ((IntegerAttribute)results[0]).getValue();
        if(resultCode <= 0)
        {
            connection.reset2();
            onPrepare();
            complete();
        }
    }

    protected final void onRefresh(Transaction transaction)
    {
        // The timeout grows with the count, so 4 entries give setTimeout(5), and the scan restarts
        // from instance 0.
        setTimeout(resultCode + 1);
        setMode(2);
        pendingState = 0;
        updateAttributesForState(transaction);
    }

    protected final void onAppend(Transaction transaction)
    {
        updateAttributesForState(transaction);
    }

    // Requests every attribute of the entry at the current index
    private void updateAttributesForState(Transaction transaction)
    {
        // The order of these adds fixes indexes 0 to 8, which onResult reads back.
        transaction.add(new IntegerAttribute(getLocationStrict(), AttributeCodes.TRIBUTARY_TYPE, pendingState));
        transaction.add(new IntegerAttribute(getLocationStrict(), AttributeCodes.SERVICE_CONDITION, pendingState));
        transaction.add(new IntegerAttribute(getLocationStrict(), AttributeCodes.LINE_CODE, pendingState));
        transaction.add(new IntegerAttribute(getLocationStrict(), AttributeCodes.MOVE_START, pendingState));
        transaction.add(new IntegerAttribute(getLocationStrict(), AttributeCodes.MOVE_END, pendingState));
        transaction.add(new IntegerAttribute(getLocationStrict(), AttributeCodes.TRANSPORT_TYPE, pendingState));
        transaction.add(new IntegerAttribute(getLocationStrict(), AttributeCodes.BUS_TYPE, pendingState));
        transaction.add(new IntegerAttribute(getLocationStrict(), AttributeCodes.BUS_CHANNEL, pendingState));
        transaction.add(new IntegerAttribute(getLocationStrict(), AttributeCodes.CHANNEL_INDEX, pendingState));
    }

    protected final void onResult(Object results[])
    {
        try
        {
            Object received[] = results;
            CircuitCreateTask domain = this;
            IntValue instance;
            int i = (instance = ((MessageBase)received[0]).getInstance()).valueAt(0);
            int j = i;
            MessageBase firstMessage = (MessageBase)received[0];
            boolean zeroValue = ((IntegerAttribute)firstMessage).getValue() == 0;
            // A tributary type of 0 on entry 1 raises the Missing capabilities error; on a later
            // entry it ends the scan quietly.
            if(zeroValue && i == 1)
                throw new AttributeSetComponent("Missing capabilities", new DefaultMessage(AttributeKeys.MISSING_CAPABILITIES.format(false, new String[0])));
            if(zeroValue)
            {
                domain.complete();
                return;
            }
            BitRateType tributaryType = (BitRateType)BitRateType.TRIBUTARY_TYPE.lookup((IntegerAttribute)results[0]);
            ServiceCondition condition = (ServiceCondition)ServiceCondition.REGISTRY.lookup((IntegerAttribute)results[1]);
            LineCode lineCode = (LineCode)LineCode.TYPE.lookup((IntegerAttribute)results[2]);
            int moveStart = ((IntegerAttribute)results[3]).getValue();
            int moveEnd = ((IntegerAttribute)results[4]).getValue();
            TransportType transportType = (TransportType)TransportType.descriptor.lookup((IntegerAttribute)results[5]);
            BitRateType busType = (BitRateType)BitRateType.BUS_TYPE.lookup((IntegerAttribute)results[6]);
            int busChannel = ((IntegerAttribute)results[7]).getValue();
            int channelIndex = ((IntegerAttribute)results[8]).getValue();
            // Entry 1 calls reset2 on the listener before anything is reported.
            if(j == 1)
                domain.connection.reset2();
            LinkPair pair = new LinkPair(tributaryType, busType, transportType);
            // onStart always comes first for the pair. The line code and condition calls follow
            // only when their value is not NONE, and the move call only when the range is not 0 to
            // 0. onSelect and onIndex always end the sequence.
            domain.connection.onStart(pair);
            if(lineCode != LineCode.NONE)
                domain.connection.onChange(pair, lineCode);
            if(condition != ServiceCondition.NONE)
                domain.connection.onUpdate(pair, condition);
            if(moveStart != 0 || moveEnd != 0)
                domain.connection.onMove(pair, moveStart, moveEnd);
            domain.connection.onSelect(pair, busType, busChannel);
            domain.connection.onIndex(pair, channelIndex);
            // With resultCode 3, replies for instances 1, 2 and 3 set pendingState to 1, 2 and 3,
            // and the third reply completes the task.
            domain.pendingState = j;
            if(domain.pendingState >= domain.resultCode)
                domain.complete();
            return;
        }
        catch(ServiceException ex)
        {
            // A ServiceException ends the task with its result for this task's name instead of
            // propagating.
            addResult(ex.getResultFor(getName3()));
            complete();
            return;
        }
    }

    protected final void onPrepare()
    {
        // Only records a message; nothing here stops the task.
        if(!connection.isActive())
            addMessage(AttributeKeys.CONNECTION_INACTIVE.format(false, new String[0]));
    }

    private ProtocolListener connection;
    private final Locatable context;
    private final boolean verbose;
    /**
     * Instance of the last entry received, starting at 0; it is sent with the next nine-attribute
     * request.
     */
    private int pendingState;
    /**
     * Entry count from the first reply, or 255 in verbose mode; the scan completes once
     * pendingState reaches it.
     */
    private int resultCode;
}
