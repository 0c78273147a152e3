package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class SplitAmountFunction implements ExpressionFunction
{
    private ColumnTable table;
    private ProtectionGroupModel model;
    
    SplitAmountFunction(final ProtectionGroupModel model, final ColumnTable table) {
        this.model = model;
        this.table = table;
    }
    
    /**
     * Every row gets its own cycle budget: the priority group cycles minus the DEFAULT_KEY sizes
     * of all other rows, capped at MAX_CYCLES and then turned into time. For example, sizes 2 and
     * 3 with 10 group cycles give 7 and 8. A result can be negative when the other rows exceed the
     * group.
     */
    public final Object evaluate(final Publisher[] inputs) {
        final Decimal priorityGroup = (Decimal)this.model.ledger.valueFor(syviza.definition.AttributeIds.PRIORITY_GROUP_CYCLES, Decimal.ZERO, new Object[] { this.model.flowSource.getValue() });
        final Decimal maxCycles = (Decimal)this.model.ledger.valueFor(syviza.definition.AttributeIds.MAX_CYCLES, Decimal.ZERO, new Object[] { this.model.flowSource.getValue() });
        final TimeInterval state = (TimeInterval)this.model.stateSource.getValue();
        int totalSize = 0;
        for (int i = 0; i < this.table.getRowCount(); ++i) {
            totalSize += ((Decimal)this.table.getValue(i, ProtectionGroupModel.DEFAULT_KEY)).intValue();
        }
        final List results = new ArrayList();
        for (int j = 0; j < this.table.getRowCount(); ++j) {
            final int preceedingPriorityGroupLinks = totalSize - ((Decimal)this.table.getValue(j, ProtectionGroupModel.DEFAULT_KEY)).intValue();
            final int availablePriorityGroupCycles = priorityGroup.intValue() - preceedingPriorityGroupLinks;
            final int provisionedCycles = Math.min(maxCycles.intValue(), availablePriorityGroupCycles);
            results.add(PanelSection.boxLong(state.fromSteps(provisionedCycles)));
        }
        return results;
    }
}
