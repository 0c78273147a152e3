/*
 * Locatable whose location is always the constant ContextId.PROT0.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedItem;

/** supplies a fixed location */
final class LocationSupplier implements Locatable {
    public final NamedItem getLocation() {
        return ContextId.PROT0;
    }
}
