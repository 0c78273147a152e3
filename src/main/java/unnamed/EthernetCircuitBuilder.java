/*
 * Publisher operator that turns a circuit count, a channel index, a timing encoding and a flag
 * into a list of ConnectionSizes. It makes one Ethernet entry per circuit index, then hands the
 * list to EthernetCircuitOperation.addTdmCircuit. getOperands exposes the five inputs it was built
 * with, and the operator works only forward, so inverse does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.config.ethernet.qos.GeV3PortAndChannelTable$CePortConfigTable;

public final class EthernetCircuitBuilder
    implements portal.publishers.Operator
{

    public static final portal.config.circuits.CircuitFactory defaultOperand = new BindingFactory();
    private final portal.publishers.Publisher timingSource;
    private final portal.publishers.Publisher circuitCount;
    private final GeV3PortAndChannelTable$CePortConfigTable portConfigTable;
    private final portal.publishers.Publisher flagOperand;
    private final portal.publishers.Publisher channelIndex;

    public EthernetCircuitBuilder(portal.publishers.Publisher channel, portal.publishers.Publisher count, portal.publishers.Publisher timing, GeV3PortAndChannelTable$CePortConfigTable portConfigs, portal.publishers.Publisher flag)
    {
        circuitCount = count;
        channelIndex = channel;
        portConfigTable = portConfigs;
        flagOperand = flag;
        timingSource = timing;
    }

    public final portal.publishers.Operand[] getOperands()
    {
        return (new portal.publishers.Operand[] {
            circuitCount, timingSource, portConfigTable, flagOperand, channelIndex
        });
    }

    public final void inverse(Object obj)
    {
    }

    public final Object operate()
    {
        EthernetCircuitBuilder ethernetcircuitbuilder = this;
        List circuits = new ArrayList();
        // The count is read on each pass; a count of zero yields no Ethernet entries, yet
        // addTdmCircuit still runs.
        for(int i = 0; i < ((Decimal)circuitCount.getValue()).intValue(); i++)
        {
            // The size depends only on the channel index and the timing, so every entry in one
            // call gets the same value.
            long size = ((EncodingEnum)timingSource.getValue()).bitsFor(((Decimal)channelIndex.getValue()).intValue());
            // Kinds come from the loop index: a count of 3 uses ofIndex(0), ofIndex(1) and
            // ofIndex(2).
            portal.config.circuits.CircuitKind kind = portal.config.circuits.CircuitKind.ofIndex(i);
            circuits.add(new portal.config.circuits.ConnectionSizes(kind, new Pair(portal.config.circuits.CircuitType.ethernet, portal.config.circuits.ConnectionSize.createEthernet(new TimeInterval(((EncodingEnum)timingSource.getValue()).getStamp()), size))));
        }

        EthernetCircuitOperation.addTdmCircuit(circuits, (Boolean)flagOperand.getValue(), (EncodingEnum)timingSource.getValue());
        return circuits;
    }
}
