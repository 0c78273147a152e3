/*
 * A two-way link between a boolean view and a numeric target, gated by a boolean condition
 * publisher. evaluate reports true only when the condition holds and the target's integer value is
 * non-zero. apply writes -1 for true and 0 for false, and leaves the target untouched while the
 * condition is false.
 */
package unnamed;

import java.math.BigDecimal;

final class BooleanToNumberOperation implements portal.publishers.ReversibleOperation {

    private portal.publishers.Publisher condition;
    private portal.publishers.ResettableOperator target;

    BooleanToNumberOperation(final DetailsPanel owner, final portal.publishers.Publisher condition, final portal.publishers.ResettableOperator target) {
        this.condition = condition;
        this.target = target;
    }

    public final Object evaluate(final portal.publishers.Publisher args[]) {
        final Boolean include = ((Boolean) condition.getValue()).booleanValue();

        // Example: with the condition true, a target of 5 gives true and a target of 0 gives
        // false; with the condition false the result is false whatever the target holds.
        return include ? IncrementOperation.toBoolean(((Decimal) target.getValue()).intValue() != 0) : IncrementOperation.toBoolean(false);
    }

    public final void apply(final Object o, final portal.publishers.Publisher args[]) {
        final Boolean value = ((Boolean) o).booleanValue();
        final Boolean include = ((Boolean) condition.getValue()).booleanValue();

        if (include) {
            if (value) {
                target.setValue(new Decimal(BigDecimal.valueOf(-1)));

            } else {
                target.setValue(new Decimal(BigDecimal.valueOf(0)));
            }
        }
    }
}
