package wmt.common.framework;

import unnamed.ProtectionInfo;

/**
 * A service model that knows the protection of each context.
 */
public interface FrameworkElement extends ServiceAvailability {
    /** The protection information of the given context. */
    ProtectionInfo findCircuit(ContextId id);
}
