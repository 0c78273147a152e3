package unnamed;

import wmt.common.framework.ItemCollection;
import wmt.common.framework.ItemCollectionListener;

/**
 * Tells the outdoor unit service's listeners when the physical components it watches change.
 */
final class ComponentHandleChecker implements ItemCollectionListener {
    private final OutdoorUnitService service;

    ComponentHandleChecker(OutdoorUnitService service) {
        this.service = service;
    }

    public final void statusChanged(ItemCollection collection) {
        service.notifyModelChangeListeners();
    }
}
