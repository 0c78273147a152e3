/*
 * Expression function that is true only when the first and second publisher values are positive
 * and the third is nonzero, each read as a Decimal through intValue. The operands argument is
 * ignored. For example, 2, 1 and -1 give true. A first value of 0 gives false, and the later
 * values are then not read.
 */
package portal.config.circuits;

import portal.publishers.ExpressionFunction;

import unnamed.Decimal;
import unnamed.IncrementOperation;

final class ThreeValueCondition implements ExpressionFunction {
    private portal.publishers.Publisher firstSource, secondSource, thirdSource;

    ThreeValueCondition(portal.publishers.Publisher first, portal.publishers.Publisher second, portal.publishers.Publisher third) {
        this.firstSource = first;
        this.secondSource = second;
        this.thirdSource = third;
    }

    public final Object evaluate(portal.publishers.Publisher[] operands) {
        ThreeValueCondition self = this;
        return IncrementOperation.toBoolean(((Decimal) firstSource.getValue()).intValue() > 0 &&
                ((Decimal) self.secondSource.getValue()).intValue() > 0 && ((Decimal) self.thirdSource.getValue()).intValue() != 0);
    }
}
