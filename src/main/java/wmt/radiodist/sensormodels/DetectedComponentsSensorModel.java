package wmt.radiodist.sensormodels;

import unnamed.Notifiable;
import unnamed.ModelView;
import unnamed.NameResolver;
import unnamed.Preconditions;
import unnamed.ProtocolFactory;
import unnamed.StatusKind;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.ContextId;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.ModelFactory;

import syviza.definition.ObjectDef;
import syviza.definition.ParameterIds;

/**
 * Polls whether a component is detected in each slot of the terminal the equipment model
 * describes. A detected slot gives the active status, any other location the default one.
 */
public final class DetectedComponentsSensorModel extends AbstractSensorService implements ModelFactory {
    private final ModelView equipment;
    private final ContextPolling values;

    public DetectedComponentsSensorModel(NamedStateHolder holder, ModelView equipment, ProtocolFactory factory, Locatable locator, NameResolver config) {
        super(holder);
        Preconditions.requireNonNull(equipment, factory, locator, config);
        this.equipment = equipment;
        this.values = new ContextPolling(factory, new Notifiable() {
            public void run() {
                markUpdated();
                // The model's own notice: inside the callback the bare name is Notifiable's
                // fireModelChanged, which runs this method again.
                DetectedComponentsSensorModel.this.fireModelChanged();
            }
        });
        addServiceDependencies(equipment);
        addMonitoredModel(equipment);
    }

    /** A new terminal description changes the slots polled. */
    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        if (isStarted()) {
            refresh();
        }
    }

    /**
     * The status of the location: a component detected there is pausedStatus, the one the
     * first-commit readers take for present (ValidityModel, the presence of a radio's ODU; it is
     * busy, as SoftwareProgressSensorModel asks of it too), else DEFAULT.
     */
    public final StatusKind createModel(PhysicalLocation location) {
        Object detected = values.getValue(location.toContextId(), ParameterIds.DETECTED);
        boolean present = detected instanceof Boolean ? ((Boolean) detected).booleanValue()
                : detected instanceof Number && ((Number) detected).intValue() == 1;
        return present ? StatusKind.pausedStatus : StatusKind.DEFAULT;
    }

    protected final void onRateChanged(int rate) {
        if (isStarted()) {
            refresh();
        }
    }

    protected final void onEnabledChanged(boolean enabled) {
    }

    protected final void doStart() {
        PhysicalLocation[] slots = equipment.getModel() == null ? new PhysicalLocation[0] : equipment.getModel().getDescriptor().getSlots();
        ContextId[] contexts = new ContextId[slots.length];
        for (int i = 0; i < slots.length; i++) {
            contexts[i] = slots[i].toContextId();
        }
        values.start(contexts, new ObjectDef[] { ParameterIds.DETECTED }, getRate());
    }

    protected final void doStop() {
        values.stop();
    }
}
