package unnamed;

import portal.publishers.Publisher;
import portal.publishers.PublisherSource;
import wmt.common.framework.ContextId;

/** Creates publishers for a context. */
interface PublisherFactory5 {

	/** Creates the publisher for this context. */
	Publisher createPublisher (Scope view, ContextId context, portal.publishers.EvaluationContext parent);

}
