package unnamed;

import portal.publishers.EvaluationContext;
import portal.publishers.FlaggedPublisher;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import syviza.definition.ParameterIds;

/**
 * Gives the status of a context as its request flag alone (false while unknown), where
 * {@link RequestBuilder} gives the requested value.
 */
final class AlternateStatusFactory implements ContextPublisherFactory
{
    AlternateStatusFactory()
    {
    }

    public final Publisher createPublisher(final Scope contexts,
                                           final ContextId contextId,
                                           final EvaluationContext evaluation)
    {
        final Scope isolatedContext = contexts.withFramework(contextId);
        return (Publisher) evaluation.resolve(contextId, new FlaggedPublisher(new FlaggedPublisher(isolatedContext.getCachedPublisher(ParameterIds.REQUEST_FLAG), IncrementOperation.toBoolean(false)), IncrementOperation.toBoolean(false)));
    }
}
