package portal.publishers;

/**
 * A function that computes a value: either from one value (written as apply, a {@link Transform})
 * or from the values of several publishers (written as compute, an {@link ExpressionFunction}).
 */
public interface ValueFunction extends Transform, ExpressionFunction
{
}
