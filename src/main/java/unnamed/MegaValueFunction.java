package unnamed;

import java.math.BigDecimal;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class MegaValueFunction implements ExpressionFunction
{
    private ProtectionGroupModel model;
    
    MegaValueFunction(final ProtectionGroupModel model) {
        this.model = model;
    }
    
    /**
     * Takes the time for one step at scale 6 and divides it by 1,000,000, e.g. 2500000 gives 2.5.
     */
    public final Object evaluate(final Publisher[] inputs) {
        final BigDecimal num = BigDecimalMath.fromLong(((TimeInterval)this.model.stateSource.getValue()).fromSteps(1)).setScale(6);
        return new Decimal(BigDecimalMath.divide(num, BigDecimalMath.fromInt(1000000)));
    }
}
