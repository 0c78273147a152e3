package portal.publishers;

/**
 * An expression that a {@link ScopeEvaluator} resolves in the framework of a scope.
 */
public interface Expression {

    /**
     * @param framework     The framework the expression is resolved in.
     * @param source        The status source the expression reads.
     * @return The publisher of the expression's value.
     */
    Object resolve(Object framework, Publisher source);
}
