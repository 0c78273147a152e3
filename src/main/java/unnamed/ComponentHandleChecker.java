package unnamed;

import wmt.common.framework.ItemCollection;
import wmt.common.framework.StatusListener3;

/**
 * Tells the outdoor unit service's listeners when the physical components it watches change.
 */
final class ComponentHandleChecker implements StatusListener3 {
    private final OutdoorUnitService service;

    ComponentHandleChecker(OutdoorUnitService service) {
        this.service = service;
    }

    public final void statusChanged(ItemCollection collection) {
        service.notifyModelChangeListeners();
    }
}
