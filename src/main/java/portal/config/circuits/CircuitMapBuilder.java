package portal.config.circuits;

import java.util.Map;

import portal.publishers.BundleTable;
import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;

import unnamed.Notifiable;

/**
 * The CircuitMapBuilder is an observer which builds the map of circuit bundles once its sources are loaded.
 */
final class CircuitMapBuilder
        implements Notifiable {
    private BundleTable circuits;
    private Publisher modules;
    private Map circuitMap;
    private FlagPublisher notifier;

    /**
     * Creates a builder over the specified sources.
     */
    CircuitMapBuilder(BundleTable argCircuits, Publisher argModules, Map argMap, FlagPublisher argNotifier) {
        super();
        circuits = argCircuits;
        modules = argModules;
        circuitMap = argMap;
        notifier = argNotifier;
    }

    /**
     * Fills the map with one bundle per port of every circuit row, keyed "row:port".
     */
    public final void run() {
        // Nothing is built or published until both sources report loaded; run may be called again
        // later.
        if (circuits.isLoaded() && modules.isLoaded()) {
            int byCircuit = 0;
            int byPort = 0;

            circuitMap.clear();

            for (byCircuit = 0; byCircuit < circuits.getRowCount(); byCircuit++) {
                CircuitConnectable connectableA = (CircuitConnectable) circuits.getValue(byCircuit, CircuitSupport.connectors[0].primary);
                PortRange portsA = (PortRange) circuits.getValue(byCircuit, CircuitSupport.connectors[0].secondary);

                CircuitConnectable connectableB = (CircuitConnectable) circuits.getValue(byCircuit, CircuitSupport.connectors[1].primary);
                PortRange portsB = (PortRange) circuits.getValue(byCircuit, CircuitSupport.connectors[1].secondary);

                CircuitGroup baseName = (CircuitGroup) circuits.getValue(byCircuit, CircuitSupport.nameProperty);
                boolean unified = ((Boolean) circuits.getValue(byCircuit, CircuitBuilder.unifiedKey)).booleanValue();

                // The port count comes from side A only; side B ports are offset by the same index
                // from its own minimum.
                for (byPort = 0; byPort < portsA.getSize(); byPort++) {
                    CircuitBundle stick =
                            new CircuitBundle(baseName.getCircuitName(byPort),
                            CircuitEndpoint.makeDisplay((Map) modules.getValue(), connectableA),
                            byPort + portsA.getMin(),
                            CircuitEndpoint.makeDisplay((Map) modules.getValue(), connectableB),
                            byPort + portsB.getMin(), unified);

                    // Keys are one-based, so row 0 port 0 becomes "1:1"; the map is cleared
                    // before each build, so only current circuits remain.
                    circuitMap.put((byCircuit + 1) + ":" + (byPort + 1), stick);
                }
            }
            // The same map instance is published every time.
            notifier.setValue(circuitMap);
        }
    }
}
