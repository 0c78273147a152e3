package unnamed;

import portal.publishers.Publisher;

/**
 * The result field of a scope's test, read through {@link ResultFieldFetcher}.
 */
final class ResultFieldModel
{
    private final Publisher result;

    ResultFieldModel(Scope scope)
    {
        result = new ResultFieldFetcher(this).publisherFor(scope);
    }

    /** The publisher of the result field. */
    final Publisher getResult()
    {
        return result;
    }
}
