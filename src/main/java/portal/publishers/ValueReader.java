package portal.publishers;

/**
 * The reader of a function over publishers, written as getValue (see {@link ExpressionFunction}).
 */
public interface ValueReader extends ExpressionFunction
{
}
