package unnamed;

import portal.publishers.Publisher;
import portal.publishers.PublisherSource;
import wmt.common.framework.ContextId;

/** Creates publishers for a context. */
interface ContextPublisherFactory {

	/** Creates the publisher for this context. */
	Publisher createPublisher (Scope view, ContextId context, portal.publishers.EvaluationContext parent);

}
