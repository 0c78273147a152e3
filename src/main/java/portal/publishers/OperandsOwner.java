package portal.publishers;

/**
 * Holds a boolean publisher that an {@link OperandsUpdater} sets again whenever one of the
 * operands changes, and that is unbound while an operand is.
 */
final class OperandsOwner
{
    final FlagPublisher publisher = new FlagPublisher();

    OperandsOwner(Publisher[] operands)
    {
        publisher.bind(operands, new OperandsUpdater(this, operands));
    }
}
