package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Decides whether a channel's source setting applies, from the port mode: never on a slave
 * port, on an aggregated port only when the selection is not the aggregation master, else
 * always.
 */
final class OverrideCondition implements ExpressionFunction {
    private final Publisher selection;
    private final Publisher portMode;
    private final Slot slot;

    OverrideCondition(Publisher selection, Publisher portMode, Slot slot) {
        this.selection = selection;
        this.portMode = portMode;
        this.slot = slot;
    }

    public Object evaluate(Publisher[] operands) {
        Status mode = (Status) portMode.getValue();
        if (mode.isSlave()) {
            return Boolean.FALSE;
        }
        if (mode.isAggregated()) {
            return Boolean.valueOf(!Boolean.TRUE.equals(selection.getValue()));
        }
        return Boolean.TRUE;
    }
}
