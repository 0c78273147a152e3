package unnamed;

/**
 * An iterable over the parts of a separated string.
 */
interface SplitIterable extends PortIterable
{
}
