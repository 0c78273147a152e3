package portal.publishers;

/**
 * The context an {@link Evaluator} reads its operands through, under the name evaluators give it.
 */
public interface LiveOperand extends EvaluationContext {
}
