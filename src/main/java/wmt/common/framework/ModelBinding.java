package wmt.common.framework;

/**
 * One dependency of an AbstractService, as added by addServiceDependencies.
 */
final class ModelBinding {
    private final ServiceAvailability service;
    private final boolean canCancel;

    ModelBinding(AbstractService owner, ServiceAvailability service, boolean canCancel) {
        this.service = service;
        this.canCancel = canCancel;
    }

    ServiceAvailability getService() {
        return service;
    }

    /** True when the owner may run without this dependency being available. */
    boolean isEnabled() {
        return canCancel;
    }
}
