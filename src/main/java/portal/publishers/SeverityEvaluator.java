package portal.publishers;

import wmt.common.framework.AlarmSeverity;

/**
 * Evaluator of the highest alarm severity among the operands' values (CLEARED when none is
 * higher).
 */
public final class SeverityEvaluator implements ExpressionFunction
{
    public Object evaluate(Publisher[] operands)
    {
        AlarmSeverity result = AlarmSeverity.CLEARED;
        for (int i = 0; i < operands.length; i++) {
            AlarmSeverity severity = (AlarmSeverity) operands[i].getValue();
            if (severity != null && severity.isHigherThan(result)) {
                result = severity;
            }
        }
        return result;
    }
}
