/*
 * Accepts a module type only when isDacEthernet is true; other objects throw ClassCastException.
 */
package unnamed;

import wmt.common.framework.ModuleType;

public final class ReadyFilter
implements Applicability {
    public final boolean applies(Object value) {
        ModuleType module = (ModuleType)value;
        return module.isDacEthernet();
    }
}
