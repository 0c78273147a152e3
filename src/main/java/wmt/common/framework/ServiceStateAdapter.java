/*
 * Start returns at once if deferred is already true, so repeated starts run discovery once. Stop
 * unbinds service ownerships only after a start. Reset acts only after a start, then runs
 * discovery again and reports the service as unavailable.
 */
package wmt.common.framework;

/**
 * Drives an AbstractSensorService through start, stop and reset, using its deferred flag as the started
 * state.
 */
final class ServiceStateAdapter implements Lifecycle {
    private AbstractSensorService service;

    private ServiceStateAdapter(AbstractSensorService service, byte byte0) {
        this.service = service;
    }

    public final void start() {
        if (this.service.deferred) {
            return;
        }
        this.service.deferred = true;
        this.service.discoverServices();
    }

    public final void stop() {
        if (this.service.deferred) {
            this.service.unbindServiceOwnerships();
        }
    }

    /**
     * The flag is cleared before discoverServices and onServiceUnavailable run.
     */
    public final void reset() {
        if (this.service.deferred) {
            this.service.deferred = false;
            this.service.discoverServices();
            this.service.onServiceUnavailable();
        }
    }

    ServiceStateAdapter(AbstractSensorService service) {
        this(service, (byte) 0);
    }
}
