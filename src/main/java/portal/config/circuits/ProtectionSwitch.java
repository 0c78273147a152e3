package portal.config.circuits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

import unnamed.Scope;

import wmt.common.framework.ProtectionType;

/**
 * The circuit sizes of a protected pair: the factories resolve them from the sizes of both sides,
 * the protection type, the ports in use per connectable and the ports the ring's Ethernet TDM end
 * already uses (reserved on both sides). Sizes written go to both sides.
 */
final class ProtectionSwitch implements TwoWayOperation
{
    private final Scope scope;
    private final ProtectionType protection;
    private final TwoWayOperation first;
    private final TwoWayOperation second;
    private final CircuitContext factories;
    private final Publisher usedPorts;

    ProtectionSwitch(Scope scope, ProtectionType protection, TwoWayOperation first, TwoWayOperation second,
                     CircuitContext factories)
    {
        this.scope = scope;
        this.protection = protection;
        this.first = first;
        this.second = second;
        this.factories = factories;
        this.usedPorts = CircuitSupport.buildForKind(wmt.common.framework.CircuitType.ETHERNET_TDM, scope);
    }

    public Object operate()
    {
        Map used = protection.isRingProtection() ? (Map) usedPorts.getValue() : java.util.Collections.EMPTY_MAP;
        Collection ring = (Collection) used.get(ConnectableKey.createRing(scope.getFramework()));
        return factories.resolve(scope.getContext(), protection, ring == null ? 0 : ring.size(),
                first.operate(), second.operate(), used);
    }

    public void inverse(Object value)
    {
        first.inverse(value);
        second.inverse(value);
    }

    public Operand[] getOperands()
    {
        List operands = new ArrayList(Arrays.asList(first.getOperands()));
        operands.addAll(Arrays.asList(second.getOperands()));
        if (protection.isRingProtection())
            operands.add(usedPorts);
        return (Operand[]) operands.toArray(new Operand[operands.size()]);
    }
}
