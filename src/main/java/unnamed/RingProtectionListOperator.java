/*
 * Recomputes, on each operate call, a new list of wrapped protection types from the device's
 * PROTECTION table, and reports the table and the ring flag as its operands.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ColumnTable;
import portal.publishers.MappedTable;
import portal.publishers.Operand;
import portal.publishers.Publisher;
import wmt.common.framework.ProtectionType;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

//
// List of all protections (ProtectionType) in this device, each wrapped in a ToggleableType. Ring protections get
// an extra note while the ring flag is set.
//
final class RingProtectionListOperator extends KeyedItem {

    public RingProtectionListOperator(final Scope scope) {
        super(scope.getContext().getNode());

        // The PROTECTION parameters become a column keyed by OperationFactory.trueValue and
        // converted through ProtectionType.FACTORY; operate reads rows back with the same key.
        final MappedTable criteria = new MappedTable(scope.getParameters(new ObjectDef[] { ObjectDefs.PROTECTION }));
        criteria.mapColumn(OperationFactory.trueValue, ObjectDefs.PROTECTION, ProtectionType.FACTORY);
        items = criteria;

        // The ring flag is the probe of a RadioModulationHub built on the same scope.
        ringFlag = new RadioModulationHub(scope).getProbe();
    }

    public final Operand[] getOperands() {
        final Operand operands[] = new Operand[2];
        operands[0] = items;
        operands[1] = ringFlag;
        return operands;
    }

    public final void inverse(final Object o) {
    }

    public final Object operate() {

        // This local list shadows the items field, so the loop reaches the table as this.items.
        final List items = new ArrayList();

        for (int i = 0; i < this.items.getRowCount(); ++i) {
            final ProtectionType option = (ProtectionType) this.items.getValue(i, OperationFactory.trueValue);

            // The flag is read only for ring rows, because && short-circuits, and then it must
            // hold a non-null Boolean or the unboxing throws; non-ring rows never read it.
            if (option.isRingProtection() && ((Boolean) ringFlag.getValue())) {
                items.add(new ToggleableType(option, AttributeKeys.ringProtectionNote.format(false, new String[0])));
            } else {
                items.add(new ToggleableType(option));
            }
        }

        return items;
    }

    private final ColumnTable items;
    private final Publisher ringFlag;
}
