package wmt.radiodist.sensormodels;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.ControlId;
import wmt.common.framework.Locatable;
import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.NamedState;

import syviza.definition.ObjectIds;
import unnamed.ConnectionState2;

/**
 * The state of the ring's two sides at a location (ringPrimary and ringSecondary, each a
 * ConnectionState2 with its time), read as the sensor group reads its controls; polled once
 * started.
 */
public final class SensorModel extends AbstractSensorModel
{
    public SensorModel(AddressableSource source, Locatable locatable)
    {
        super(source, locatable, new NamedState("SensorModel"));
        SensorModelFactory extractor = new SensorModelFactory();
        addBinding(SensorModelFactory.createBinding(ControlId.ringPrimary, ObjectIds.ID_CONTROL_A_VALUE, ObjectIds.ID_CONTROL_A_STATE, extractor));
        addBinding(SensorModelFactory.createBinding(ControlId.ringSecondary, ObjectIds.ID_CONTROL_B_VALUE, ObjectIds.ID_CONTROL_B_STATE, extractor));
    }

    /** Tells the listener of every change of the states. */
    public void addListener(ModelChangeListener listener)
    {
        addModelChangeListener(listener);
    }

    /** Starts polling the states. */
    public void start()
    {
        doStart();
    }

    /** The state of the primary side, unknown before the first reply. */
    public ConnectionState2 getPrimaryState()
    {
        return toState(getLatestState(new ControlId(ControlId.ringPrimary, 0)));
    }

    /** The state of the secondary side, unknown before the first reply. */
    public ConnectionState2 getSecondaryState()
    {
        return toState(getLatestState(new ControlId(ControlId.ringSecondary, 0)));
    }

    /** Forgets the states read so far. */
    public void clearValues()
    {
        clearLatestStates();
    }

    private static ConnectionState2 toState(wmt.common.framework.ControlTimerState state)
    {
        return state.getValue() instanceof ConnectionState2 ? (ConnectionState2) state.getValue() : ConnectionState2.UNKNOWN;
    }
}
