/*
 * Factory that, for one context, builds a switch publisher over the context's cached request
 * value, the request flag wrapped in two FlaggedPublisher layers that are each given
 * IncrementOperation.toBoolean(false), and a default constant. The evaluation then resolves this
 * publisher for that context.
 */
package unnamed;

import portal.publishers.Constant;
import portal.publishers.EvaluationContext;
import portal.publishers.FlaggedPublisher;
import portal.publishers.Publisher;
import portal.publishers.SwitchPublisher;
import wmt.common.framework.ContextId;
import syviza.definition.ParameterIds;

final class RequestBuilder implements ContextPublisherFactory
{
    RequestBuilder()
    {
    }

    public final Publisher createPublisher(final Scope contexts,
                                           final ContextId contextId,
                                           final EvaluationContext evaluation)
    {
        // Publishers are taken from the scope narrowed to this context's framework.
        final Scope isolatedContext = contexts.withFramework(contextId);

        return (Publisher) evaluation.resolve(contextId, new SwitchPublisher(isolatedContext.getCachedPublisher(ParameterIds.REQUEST_VALUE), new FlaggedPublisher(new FlaggedPublisher(isolatedContext.getCachedPublisher(ParameterIds.REQUEST_FLAG), IncrementOperation.toBoolean(false)), IncrementOperation.toBoolean(false)), Constant.DEFAULT));
    }
}
