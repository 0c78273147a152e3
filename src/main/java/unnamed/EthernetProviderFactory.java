package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitProviders;
import portal.config.circuits.CircuitSupport;
import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.publishers.EnumConverter;
import portal.publishers.TwoWayOperation;
import portal.publishers.PortSetupTable;

import syviza.definition.ProtocolColumns;
import syviza.definition.ProtocolObjects;

import wmt.common.framework.ContextId;

/**
 * Builds the Ethernet circuit operation of a capacity module: its ports per kind from the
 * terminal's circuit ends (with their additional ports), the circuit type setting, the module's
 * channel count and port configuration, and the TDM flag.
 */
final class EthernetProviderFactory implements CircuitFactory {
    public final TwoWayOperation create(Scope scope) {
        PortSetupTable ends = new PortSetupTable(scope.withFramework(ContextId.TERMINAL).getParameters(
                ProtocolObjects.primaryContext, ProtocolObjects.primaryKind, ProtocolObjects.primaryStartPort,
                ProtocolObjects.secondaryContext, ProtocolObjects.secondaryKind, ProtocolObjects.secondaryStartPort,
                ProtocolColumns.ADDITIONAL_PORTS), true);
        for (int k = 0; k < CircuitProviders.CONFIGS.length; k++) {
            ends.addColumn(CircuitProviders.CONFIGS[k].firstColumn, k == 0 ? ProtocolObjects.primaryContext
                    : ProtocolObjects.secondaryContext, new ContextValue(ContextId.INVALID));
            ends.convertColumn(CircuitProviders.CONFIGS[k].secondColumn, new EnumConverter(CircuitKind.subconnectableProperty));
        }
        return new EthernetCircuitOperation(scope.getFramework(), ProtectionPairManager.getInstance(scope), ends,
                CircuitSupport.buildKeyRoute(scope), CircuitSupport.buildCountN(scope),
                EthernetPortConfigs.loadPortConfigs(scope), scope.getCachedPublisher(syviza.definition.ObjectKeys.cachedKey));
    }
}
