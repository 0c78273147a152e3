package portal.publishers;

/**
 * A function of the values of some publishers, written as compute (see {@link Evaluator2}).
 */
public interface ValueComputer extends Evaluator2
{
}
