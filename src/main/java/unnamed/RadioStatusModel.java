package unnamed;

import wmt.common.framework.NamedStateHolder;
import wmt.radiodist.sensormodels.RadioAccess;

/**
 * The status of the radio reached through its access.
 */
public final class RadioStatusModel extends wmt.common.framework.ModelService {
    private final RadioAccess access;

    public RadioStatusModel(RadioAccess access, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(access);
        this.access = access;
    }
}
