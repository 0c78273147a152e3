package portal.publishers;

/**
 * The context an {@link Evaluator} reads its operands through, under the name some evaluators
 * give it: operands kept under a key are shared between computations.
 */
public interface PublisherCache extends EvaluationContext {
}
