/*
 * An Operand that creates a ModuleType for a given ContextId.
 */
package unnamed;

import portal.publishers.Operand;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

public interface FrameworkFactory
        extends Operand {

    ModuleType create(ContextId contextId);
}
