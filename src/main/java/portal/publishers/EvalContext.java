package portal.publishers;

/**
 * An {@link EvaluationContext} under the name some evaluators give it.
 */
public interface EvalContext extends EvaluationContext {
}
