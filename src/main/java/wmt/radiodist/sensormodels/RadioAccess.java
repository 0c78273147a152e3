package wmt.radiodist.sensormodels;

import unnamed.Preconditions;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;

/**
 * The way to the radio: the address source and the location its models are read from. Each radio
 * model gets its own instance.
 */
public final class RadioAccess {
    private final AddressableSource source;
    private final Locatable location;

    public RadioAccess(AddressableSource source, Locatable location) {
        Preconditions.requireNonNull(source, location);
        this.source = source;
        this.location = location;
    }

}
