/*
 * Computes, from a bundle table of circuits, the highest port index used by this framework's
 * endpoints on Ethernet/TDM circuits, and returns it as a Decimal. inverse does nothing, so the
 * result can only be read, never pushed back.
 */
package portal.config.circuits;

import portal.publishers.BundleTable;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;

import unnamed.Scope;
import unnamed.Decimal;

import wmt.common.framework.ContextId;
import wmt.common.framework.CircuitType;

import syviza.definition.ObjectDefs;

final class MaxPortCountOperation implements TwoWayOperation {
    private final Scope context;
    private final BundleTable operands;

    MaxPortCountOperation(Scope context, BundleTable operands) {
        this.context = context;
        this.operands = operands;
    }

    public final Operand[] getOperands() {
        return (new Operand[] {
                operands
        });
    }

    public final void inverse(Object obj) {
    }

    public final Object operate() {
        // Starts at 0, so a table with no matching endpoints yields 0.
        int i = 0;
        ContextId self = context.getContext().getFramework();

        // Highest port index in use by this framework's endpoints
        for (int j = 0; j < operands.getRowCount(); j++) {
            if (operands.getValue(j, CircuitProviders.CONTEXT_ANY) == CircuitType.ETHERNET_TDM) {
                // Both endpoint column sets of a row are checked. For each endpoint in this
                // framework with an assigned kind, the last port is start plus count minus 1, e.g.
                // start 3 with count 4 gives 6.
                for (int k = 0; k < 2; k++) {
                    if (self == operands.getValue(j, CircuitProviders.CONFIGS[k].firstColumn) && ((CircuitKind) operands.getValue(j, CircuitProviders.CONFIGS[k].secondColumn)).isAssigned()) {
                        i = Math.max(i,
                                (((Decimal) operands.getValue(j, CircuitProviders.CONFIGS[k].thirdColumn)).intValue() + ((Decimal) operands.getValue(j, ObjectDefs.PORT_COUNT)).intValue()) - 1);
                    }
                }

            }
        }

        return new Decimal(i);
    }
}
