/*
 * Builds an EthernetCircuitBuilder for a scope from five inputs taken from that scope: a circuit
 * count, channel-mapped port metrics, a key route, the loaded port configs and a cached publisher.
 */
package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.config.circuits.CircuitSupport;
import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.publishers.TwoWayOperation;

final class BindingFactory
    implements CircuitFactory
{
    public final TwoWayOperation create(Scope scope)
    {
        return new EthernetCircuitBuilder(CircuitSupport.buildCountN(scope), EthernetPortConfigs.portMetricsMapped(scope, ResourceKind.channel), CircuitSupport.buildKeyRoute(scope), EthernetPortConfigs.loadPortConfigs(scope), scope.getCachedPublisher(syviza.definition.ObjectKeys.cachedKey));
    }

    BindingFactory()
    {
    }
}
