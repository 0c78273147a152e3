package portal.publishers;

/**
 * What an {@link Evaluator} reads its operands through while it computes a value. Each operand
 * it reads becomes a dependency of the computed value, which is computed again when one of them
 * changes. Callers use several names for the two methods; the other names reach them.
 */
public interface EvaluationContext {

    /**
     * Reads an operand (or another dependency): records it as a dependency.
     *
     * @return Whether the operand holds a value (is bound, or ready).
     */
    boolean isReady(Dependency operand);

    /**
     * Returns the operand kept under a key, keeping the given one there the first time, so that
     * computations made one after the other share it; it is recorded as a dependency.
     *
     * @return The operand kept under the key, or <code>null</code> while it holds no value.
     */
    Object lookup(Object key, Dependency operand);

    /** Same as {@link #isReady}. */
    default boolean contains(Dependency operand) { return isReady(operand); }

    /** Same as {@link #isReady}. */
    default boolean isResolved(Dependency operand) { return isReady(operand); }

    /** Same as {@link #isReady}. */
    default boolean accepts(Dependency operand) { return isReady(operand); }

    /** Same as {@link #isReady}. */
    default boolean isAvailable(Dependency operand) { return isReady(operand); }

    /** Same as {@link #isReady}. */
    default boolean matches(Dependency operand) { return isReady(operand); }

    /** Same as {@link #lookup}. */
    default Object resolve(Object key, Dependency operand) { return lookup(key, operand); }

    /** Same as {@link #lookup}. */
    default Object cache(Object key, Dependency operand) { return lookup(key, operand); }

    /** Same as {@link #lookup}. */
    default Object get(Object key, Dependency operand) { return lookup(key, operand); }
}
