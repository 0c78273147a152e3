package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ValueLookupFunction implements ExpressionFunction
{
    private ProtectionGroupModel model;
    
    ValueLookupFunction(final ProtectionGroupModel model) {
        this.model = model;
    }
    
    /**
     * Time for MAX_CYCLES steps of the current interval, in whole units. The flow value is the
     * lookup key, and 0 is used when no entry is found.
     */
    public final Object evaluate(final Publisher[] inputs) {
        final Decimal maxCycles = (Decimal)this.model.ledger.valueFor(syviza.definition.AttributeIds.MAX_CYCLES, Decimal.ZERO, new Object[] { this.model.flowSource.getValue() });
        final TimeInterval state = (TimeInterval)this.model.stateSource.getValue();
        final long cycleTime = state.fromSteps(maxCycles.intValue());
        return new Decimal(CheckItemLabelWidget.toWholeUnits(cycleTime));
    }
}
