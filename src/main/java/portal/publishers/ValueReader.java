package portal.publishers;

/**
 * The reader of a function over publishers, written as getValue (see {@link Evaluator2}).
 */
public interface ValueReader extends Evaluator2
{
}
