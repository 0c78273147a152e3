package portal.publishers;

/**
 * Publishes what a function makes of the values of its operands, worked out again when one of
 * them changes; an {@link OperationExpression} under the name some callers give it.
 */
public class FunctionPublisher extends OperationExpression {

    public FunctionPublisher(ExpressionFunction function, Operand... operands) {
        super(function, operands);
    }

    /**
     * Publishes a source's value converted by a converter (any object that writes a forward
     * conversion under one of the names of {@link Transform#FORWARD}), or the fallback while the
     * converted value is null.
     */
    public FunctionPublisher(Publisher source, final Object converter, final Object fallback) {
        super(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                Object value = operands[0].getValue();
                Object converted = value == null ? null : Transform.FORWARD.invoke(converter, value);
                return converted != null ? converted : fallback;
            }
        }, source);
    }
}
