/*
 * Monitoring service that keeps a location and a state source from construction. Each start call
 * builds a SensorModel from them, attaches a SensorMessageSource carrying the startup value, and
 * starts the model.
 */
package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.radiodist.sensormodels.SensorModel;

/**
 * starts a sensor model for a location and a state source.
 */
public final class SensorModelLauncher extends MonitoringService {
    public SensorModelLauncher(Locatable nucleusConnection,  AddressableSource nucleusStateSource,NamedStateHolder nameledView) {
        super(nameledView);
        this.location = nucleusConnection;
        this.store = nucleusStateSource;
    }

    /**
     * creates and starts a new sensor model.
     */
    public final void start(int startup) {
        // Each call builds a new model and overwrites the sensorModel field, so the field holds
        // the model from the latest start.
        sensorModel = new SensorModel(this.store, this.location);
        sensorModel.addListener(new SensorMessageSource(this, startup));
        sensorModel.start();
    }

    SensorModel sensorModel;

    private Locatable location;

    private AddressableSource store;
}
