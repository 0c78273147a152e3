package portal.publishers;

/**
 * The context an {@link Evaluator} reads its operands through, under the name evaluators give it.
 * It is also the {@link Lookup} and {@link PublisherCache} that other evaluators read.
 */
public interface LiveOperand extends Lookup, PublisherCache {
}
