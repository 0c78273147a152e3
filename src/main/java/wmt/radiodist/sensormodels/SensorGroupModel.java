/*
 * Model for three controls, A, B and C, each bound to a value object and a state object, with the
 * state decoded by SensorModelFactory into a ConnectionState2. It depends on the given service and
 * starts on its own only if that service was enabled when its dependencies became ready.
 */
package wmt.radiodist.sensormodels;

import unnamed.Preconditions;
import unnamed.SensorInfo;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.ControlId;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;

import syviza.definition.ObjectIds;

public final class SensorGroupModel
extends AbstractSensorModel {
    private final SensorInfo serviceHandle;
    private boolean ready = false;

    public SensorGroupModel(NamedStateHolder modelInfo,
            AddressableSource connectionRef, Locatable context,
            SensorInfo serviceHandle) {
        super(connectionRef , context , modelInfo);
        // This null check runs after super has already passed connectionRef and context to the
        // controller.
        Preconditions.requireNonNull(connectionRef , context
                                     , serviceHandle);
        this.serviceHandle = serviceHandle;
        this.addServiceDependencies(this.serviceHandle);
        SensorModelFactory extractor = new SensorModelFactory(this);
        wmt.common.framework.ObjectName controlId = ControlId.controlIdA;
        // Bindings are registered in the order A, B, C, which is the order dispatchValues walks
        // them.
        Binding binding = SensorModelFactory.createBinding(controlId
                , ObjectIds.ID_CONTROL_A_VALUE
                , ObjectIds.ID_CONTROL_A_STATE , extractor);
        this.addBinding(binding);
        controlId = ControlId.controlIdB;
        binding = SensorModelFactory.createBinding(controlId , ObjectIds.ID_CONTROL_B_VALUE , ObjectIds
                                                   .ID_CONTROL_B_STATE , extractor);
        this.addBinding(binding);
        controlId = ControlId.controlIdC;
        binding = SensorModelFactory.createBinding(controlId , ObjectIds.ID_CONTROL_C_VALUE , ObjectIds
                                                   .ID_CONTROL_C_STATE , extractor);
        this.addBinding(binding);
    }

    protected final void onDependantsReady() {
        // The enabled state is read once here; later changes to it do not affect isAutoStart until
        // this runs again.
        this.ready = this.serviceHandle.isEnabled();
    }

    protected final boolean isAutoStart() {
        return this.ready;
    }
}
