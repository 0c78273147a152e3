package wmt.common.components;

import unnamed.ProfilePublisher;
import wmt.common.framework.ComponentKey;
import wmt.common.framework.ModelComponent;
import wmt.common.framework.ProtectionType;
import wmt.common.sensormodels.LoadPublisher;

/**
 * The quality of a link: profile and load of both ends, with the target's protection type.
 */
public final class QualityComponent implements ModelComponent, QualityProvider {
    private final ComponentKey key;
    private final ProfilePublisher nearProfile;
    private final LoadPublisher nearLoad;
    private final ProfilePublisher farProfile;
    private final LoadPublisher farLoad;
    private final ProtectionType protection;

    public QualityComponent(ComponentKey key, ProfilePublisher nearProfile, LoadPublisher nearLoad,
            ProfilePublisher farProfile, LoadPublisher farLoad, ProtectionType protection) {
        this.key = key;
        this.nearProfile = nearProfile;
        this.nearLoad = nearLoad;
        this.farProfile = farProfile;
        this.farLoad = farLoad;
        this.protection = protection;
    }
}
