package unnamed;

import portal.publishers.TwoWayOperation;
import wmt.common.framework.ContextId;

/**
 * An operation that belongs to one context of the terminal and knows its id.
 */
abstract class ContextOperation implements TwoWayOperation {

    private final ContextId contextId;

    ContextOperation(ContextId contextId) {
        this.contextId = contextId;
    }

    /** @return The id of the context the operation belongs to. */
    final ContextId getContextId() {
        return contextId;
    }
}
