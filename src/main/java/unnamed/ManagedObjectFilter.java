/*
 * Applicability test that accepts a ModuleType exactly when isAuxType is true; any other object
 * throws ClassCastException.
 */
package unnamed;

import wmt.common.framework.ModuleType;

public final class ManagedObjectFilter implements Applicability {
    public final boolean applies(Object item) {
        return ((ModuleType) item).isAuxType();
    }
}
