package portal.publishers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Combines publishers of maps into one publisher of all their entries. Where maps share a key,
 * the map of the later publisher wins.
 */
public final class CombinedPublisher implements ExpressionFunction
{
    private CombinedPublisher()
    {
    }

    /**
     * @param publishers    The publishers of maps, in increasing precedence.
     * @return A publisher of the union of their maps.
     */
    public static Publisher of(List publishers)
    {
        return new OperationExpression(new CombinedPublisher(),
            (Operand[]) publishers.toArray(new Operand[publishers.size()]));
    }

    public final Object evaluate(Publisher[] operands)
    {
        Map all = new HashMap();
        for (int i = 0; i < operands.length; i++)
        {
            all.putAll((Map) operands[i].getValue());
        }
        return all;
    }
}
