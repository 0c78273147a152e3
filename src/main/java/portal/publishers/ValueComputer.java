package portal.publishers;

/**
 * A function of the values of some publishers, written as compute (see {@link ExpressionFunction}).
 */
public interface ValueComputer extends ExpressionFunction
{
}
