/*
 * Reports whether a physical location has a valid model. It is valid only when isModelValid holds
 * and the last prepare step got StatusKind.pausedStatus from the model factory.
 */
package unnamed;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.ModelFactory;

public final class ValidityModel extends MonitoringService implements Validatable {
    private final PhysicalLocation location;
    private final ModelFactory modelFactory;
    /**
     * Stays true until the first prepare step runs.
     */
    private boolean valid = true;

    public ValidityModel(NamedStateHolder holder, PhysicalLocation location, ModelFactory modelFactory) {
        super(holder);
        Preconditions.requireNonNull(location, modelFactory);
        this.location = location;
        this.modelFactory = modelFactory;
        this.addServiceDependencies(this.modelFactory);
    }

    public final boolean isValid() {
        if (!this.isModelValid())
            return false;
        return this.valid;
    }

    protected final void onPrepareService() {
        super.onPrepareService();
        try {
            // The status is compared by reference. Any exception from the factory marks the
            // location invalid.
            this.valid = this.modelFactory.createModel(this.location) == StatusKind.pausedStatus;
        }
        catch (Exception e) {
            this.valid = false;
        }
    }
}
