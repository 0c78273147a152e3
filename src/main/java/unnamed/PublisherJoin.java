package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * Joins two publishers of filters ({@link Applicability}) into one that applies where either
 * applies.
 */
final class PublisherJoin
{
    private PublisherJoin()
    {
    }

    static Publisher create(final Publisher first, final Publisher second)
    {
        return new OperationExpression(new ExpressionFunction()
        {
            public Object evaluate(Publisher[] operands)
            {
                final Applicability a = (Applicability) first.getValue();
                final Applicability b = (Applicability) second.getValue();
                return new Applicability()
                {
                    public boolean applies(Object node)
                    {
                        return a.applies(node) || b.applies(node);
                    }
                };
            }
        }, first, second);
    }
}
