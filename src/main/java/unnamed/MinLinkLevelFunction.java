package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The lower of the secondary and the primary link level, while the levels apply (the gate is
 * true); a level without a value is left out.
 */
final class MinLinkLevelFunction implements ExpressionFunction
{
    private final Publisher gate;
    private final Publisher first;
    private final Publisher second;

    MinLinkLevelFunction(RadioModulationHub hub, Publisher gate, Publisher first, Publisher second)
    {
        this.gate = gate;
        this.first = first;
        this.second = second;
    }

    public final Object evaluate(Publisher[] operands)
    {
        if (!Boolean.TRUE.equals(this.gate.getValue()))
            return null;
        Decimal a = (Decimal) this.first.getValue();
        Decimal b = (Decimal) this.second.getValue();
        if (a == null)
            return b;
        if (b == null)
            return a;
        return Decimal.min(a, b);
    }
}
