/*
 * Derives the per-channel circuit sizes of a target context from a shared port table and writes
 * port modes back from an edited list. operate first resolves a protected target to its protection
 * context, collects the largest port count per circuit kind from rows owned by that context, then
 * emits one Ethernet entry per channel index up to the count value and an optional TDM entry.
 * inverse maps list positions back onto CE port rows, setting each channel port to disabled or
 * normal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.config.circuits.CircuitFactory;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitProviders;
import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.ConnectionSizes;
import portal.config.circuits.PortColumnTriple;
import portal.config.ethernet.qos.GeV3PortAndChannelTable$CePortConfigTable;
import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import syviza.definition.EthernetPortUse;
import syviza.definition.ProtocolColumns;

public final class EthernetCircuitOperation implements TwoWayOperation
{
    private final ContextId target;
    private final ColumnTable portTable;
    private final Publisher bitRateSource;
    private final Publisher countSource;
    private final ProtectionPairManager lookup;
    private final GeV3PortAndChannelTable$CePortConfigTable portConfigTable;
    private final Publisher enableSource;

    public EthernetCircuitOperation(ContextId target, ProtectionPairManager pairLookup, ColumnTable portTable,
                    Publisher port, Publisher sign, GeV3PortAndChannelTable$CePortConfigTable portConfigTable,
                    Publisher enableSource)
    {
        this.target = target;
        this.lookup = pairLookup;
        this.portTable = portTable;
        this.bitRateSource = port;
        this.countSource = sign;
        this.portConfigTable = portConfigTable;
        this.enableSource = enableSource;
    }

    public final Object operate()
    {
        final ProtectionInfo protectionInfo = this.lookup.getProtectionInfoByChild2(target);
        // For a protected child the table is searched under the protecting context rather than the
        // child's own id.
        final ContextId contextId = protectionInfo.isProtected2() ? protectionInfo.getContext() : target;
        final Map portSizes = new HashMap();
        for (int i = 0; i < portTable.getRowCount(); ++i)
        {
            for (PortColumnTriple triple : CircuitProviders.CONFIGS)
            {
                // Context ids are compared by reference, so only the identical instance matches.
                if (portTable.getValue(i, triple.firstColumn) != contextId)
                    continue;
                final CircuitKind key = (CircuitKind)portTable.getValue(i, triple.secondColumn);
                // Keeps the maximum over rows per kind: a row with 2 plus 1 additional port gives
                // 3, and a later row giving 2 for the same kind leaves 3.
                portSizes.put(key,
                    CheckBoxSlotSelectorWidget.boxInteger(Math.max(
                        ((Decimal)portTable.getValue(i, triple.thirdColumn)).intValue() + ((Decimal)portTable.getValue(i, ProtocolColumns.ADDITIONAL_PORTS)).intValue(),
                        ((Integer)SetUtils.getOrDefault(portSizes, key, CheckBoxSlotSelectorWidget.boxInteger(0))).intValue())));
            }
        }
        final List result = new ArrayList();
        // Channel indexes run from 0 to the count value minus 1, each mapped to its circuit kind
        // by index.
        for (int i = 0; i < ((Decimal)countSource.value()).intValue(); ++i)
        {
            final CircuitKind circuitKind = CircuitKind.ofIndex(i);
            // One less than the recorded port count is passed to bitsFor; a kind with no rows
            // passes -1, and any negative result is clamped to 0.
            final long bandwidth = Math.max(0, ((EncodingEnum)bitRateSource.value()).bitsFor(((Integer)SetUtils.getOrDefault(portSizes, circuitKind, CheckBoxSlotSelectorWidget.boxInteger(0))).intValue() - 1));
            result.add(new ConnectionSizes(circuitKind,
                new Pair(CircuitType.ethernet, ConnectionSize.createEthernet(new TimeInterval(((EncodingEnum)bitRateSource.value()).getBits()), bandwidth))));
        }
        // The TDM entry, when enabled, is appended after all Ethernet entries, so earlier list
        // positions still match channel indexes.
        addTdmCircuit(result, (Boolean)enableSource.value(), (EncodingEnum)bitRateSource.value());
        return result;
    }

    public static void addTdmCircuit(List list, Boolean enableTdm, EncodingEnum maxBandwidthMbps)
    {
        // Uses circuit kind index 6 and a TDM size built from the encoding's rate with a count of
        // 1.
        if (enableTdm.booleanValue())
            list.add(new ConnectionSizes(CircuitKind.ofIndex(6), new Pair(CircuitType.tdm, ConnectionSize.createTdm(maxBandwidthMbps.getRate(), 1))));
    }

    /**
     * List positions map to channel numbers; non-channel ports (rows with no port, as a module
     * without a CE port table has) and channels past the list end are left unchanged.
     */
    public void inverse(Object o)
    {
        final List value = (List)o;
        for (int i = 0; i < portConfigTable.getRowCount(); ++i)
        {
            final Slot portAddress = (Slot)portConfigTable.port().get(i);
            if (portAddress == null || !portAddress.isChannel() || value.size() <= portAddress.getChannelNumber())
                continue;
            final int circuitCount2 = ((ConnectionSizes)value.get(portAddress.getChannelNumber())).getPortCount(CircuitType.ethernet);
            // A channel whose Ethernet port count is 0 is set to disabled; any other count sets
            // normal.
            portConfigTable.setValue(i, portConfigTable.mode(), circuitCount2 == 0 ? EthernetPortUse.DISABLED : EthernetPortUse.NORMAL);
        }
    }

    public Operand[] getOperands()
    {
        return new Operand[]
        {
            portTable,
            bitRateSource,
            countSource,
            lookup,
            portConfigTable,
            enableSource
        };
    }

    public static final CircuitFactory DEFAULT_FACTORY = new EthernetProviderFactory();
}
