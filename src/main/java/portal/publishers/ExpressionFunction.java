package portal.publishers;

import unnamed.Notifiable;

/**
 * A function of the current values of some publishers, as used by an {@link OperationExpression}.
 * Implementors write the one method under any of the names below; a call under any name reaches it.
 */
public interface ExpressionFunction
{
    /** The names callers and implementors use for the function. */
    Notifiable.Implementation FUNCTION = new Notifiable.Implementation(Object.class, new Class[] {Publisher[].class},
        new String[] {"evaluate", "apply", "compute", "resolve", "format", "create", "supply", "getValue",
            "getLabel", "formatValue", "describe", "divide", "createModel"});

    /**
     * @param operands      The publishers whose values the function reads.
     * @return The result.
     */
    default Object evaluate(Publisher[] operands) { return FUNCTION.invoke(this, new Object[] {operands}); }

    default Object apply(Publisher[] operands) { return FUNCTION.invoke(this, new Object[] {operands}); }
}
