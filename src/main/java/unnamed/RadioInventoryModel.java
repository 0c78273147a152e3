package unnamed;

import wmt.common.framework.NamedStateHolder;
import wmt.radiodist.sensormodels.RadioAccess;

/**
 * The inventory of the radio reached through its access.
 */
public final class RadioInventoryModel extends wmt.common.framework.ModelService {
    private final RadioAccess access;

    public RadioInventoryModel(RadioAccess access, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(access);
        this.access = access;
    }
}
