/*
 * Rewrites rows of a ColumnTable built by ChargeCalculator.create for a scope, matching rows by
 * reference on the ContextId in the circuit column. Change and edit events act only when the
 * current context's isProt is true, moving rows between contexts or zeroing amounts; replaceAll
 * zeroes amounts for one context unconditionally. getDependencies exposes that one table.
 */
package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import wmt.common.framework.ContextId;

public final class ItemReplacer implements ReplacementRule {
    private ColumnTable model;

    public ItemReplacer(Scope scope) {
        this.model = ChargeCalculator.create(scope);
    }

    public final void replaceOnChange(ContextId current, ContextId previous, ContextId fallback) {
        if (current.isProt()) {
            // Rows of previous move to current first, and then rows at fallback get a zero amount,
            // so moved rows lose their amount only when current is the same object as fallback.
            this.replaceValue(previous, current);
            this.replaceWithConstant(fallback, Decimal.ZERO);
        }

    }

    public final void replaceOnEdit(ContextId current, ContextId previous, ContextId fallback, ContextId changed) {
        if (current.isProt()) {
            // When the edited context is previous, rows of current go to fallback; otherwise they
            // go back to previous.
            if (changed == previous) {
                this.replaceValue(current, fallback);
            } else {
                this.replaceValue(current, previous);
            }
        }

    }

    public final void replaceAll(ContextId context) {
        this.replaceWithConstant(context, Decimal.ZERO);
    }

    private void replaceValue(ContextId from, ContextId to) {
        for(int i = 0; i < this.model.getRowCount(); ++i) {
            // == compares references, so an equal but distinct ContextId does not match.
            if (this.model.getValue(i, ChargeCalculator.circuitColumn) == from) {
                this.model.setValue(i, ChargeCalculator.circuitColumn, to);
            }
        }

    }

    private void replaceWithConstant(ContextId target, Decimal value) {
        for(int i = 0; i < this.model.getRowCount(); ++i) {
            if (this.model.getValue(i, ChargeCalculator.circuitColumn) == target) {
                // Only the amount column changes, and the row keeps target in its circuit column.
                this.model.setValue(i, ChargeCalculator.amountColumn, value);
            }
        }

    }

    public final Dependency[] getDependencies() {
        return new Dependency[]{this.model};
    }
}
