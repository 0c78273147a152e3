package portal.publishers;

/**
 * The context an {@link Evaluator} reads its operands through, under the name some evaluators
 * give it.
 */
public interface Lookup extends EvaluationContext {

    /**
     * Reads operands: each becomes a dependency.
     *
     * @return Whether all of them hold values.
     */
    default boolean hasValues(Operand... operands) {
        boolean all = true;
        for (int i = 0; i < operands.length; i++) {
            all &= isReady(operands[i]);
        }
        return all;
    }
}
