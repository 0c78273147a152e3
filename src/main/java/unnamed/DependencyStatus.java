package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.ModuleType;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectedPair;
import wmt.common.framework.ProtectionType;

/**
 * Provides sensor UI state for a configured protected pair.
 */
public final class DependencyStatus extends MonitoringService implements SensorInfo {

    /** Model used to look up the device. */
    private final CircuitSource service;

    /** Configuration of the protected pair. */
    private final ProtectedPair config;

    /** Whether diagnostic info was available when the dependants became ready. */
    private boolean valid = false;

    /**
     * Constructor.
     * 
     * @param theService
     *            The model object for looking up the ProtectedDevice, if
     *            present.
     * @param theConfig
     *            The object representing the configured ProtectedDevice.
     * @param logger
     *            Passed on to the monitoring service.
     */
    public DependencyStatus(CircuitSource theService, ProtectedPair theConfig, NamedStateHolder logger) {
        super(logger);
        // Both the model and the configuration must be present before any state is read.
        Preconditions.requireNonNull(theService, theConfig);
        service = theService;
        config = theConfig;
        // Registers the model as a dependency so onDependantsReady runs once it is ready.
        addServiceDependencies(service);
    }

    /**
     * Accessor for the sensor.
     * 
     * @return The configured device entry, if this object was created properly.
     */
    public final ProtectionType count() {

        // The device is looked up by the configured location each time, never cached.
        ContextId deviceId = ContextId.from(config.getLocation());
        // Throws if no circuit is found for the location; onDependantsReady catches that.
        return service.findCircuit(deviceId).getProtectionLevel();
    }

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.SensorInfo#isEnabled()
     */
    public final boolean isEnabled() {

        // Reflects only the result of the last onDependantsReady call; false until then.
        return valid;
    }

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.SensorInfo#isActive()
     */
    public final boolean isActive() {

        return config.isPrimaryAvailable();
    }

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.SensorInfo#isVisible()
     */
    public final boolean isVisible() {

        return config.isSecondaryAvailable();
    }

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.SensorInfo#getLabel()
     */
    public final String getLabel() {

        return config.getPrimaryID();
    }

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.SensorInfo#getDescription()
     */
    public final String getDescription() {

        return config.getSecondaryID();
    }

    public final ModuleType getStartTime() {

        // These four accessors read the type and custom name of the primary and secondary
        // components of the pair.
        return config.getPrimaryComponent().getType();
    }

    public final ModuleType getEndTime() {

        return config.getSecondaryComponent().getType();
    }

    public final String getUnit() {

        return config.getPrimaryComponent().getCustomName();
    }

    public final String getShortName() {

        return config.getSecondaryComponent().getCustomName();
    }

    /*
     * (non-Javadoc)
     * 
     * @see wmt.common.framework.MonitoringService#onDependantsReady()
     */
    protected final void onDependantsReady() {

        // Defaults to false so an invalid model, a missing device or a lookup error all disable
        // the sensor.
        boolean available = false;
        if (service.isModelValid()) {
            try {
                ProtectionType protectedDevice = count();
                assert (protectedDevice != null);
                // The null check still guards when assertions are disabled.
                available = (protectedDevice == null ? false : protectedDevice.isDiagnosticInfoAvailable());

            } catch (Exception e) {
                // Lookup failures fail only under assertions; otherwise available stays false.
                assert (false);
            }
        }
        // Assigned once at the end so a failed lookup leaves valid false.
        valid = available;
    }
}
