package portal.publishers;

/**
 * A function of the current values of some publishers: an {@link ExpressionFunction} under the name some
 * implementors give it.
 */
public interface PublisherEvaluator extends ExpressionFunction {
}
