package wmt.radiodist.sensormodels;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.ControlId;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;

import syviza.definition.ObjectIds;

/**
 * The diagnostic controls of the tributaries at a location, read from what the tributary
 * diagnostics model writes (TributaryDiagnosticsModel.update): the loopback of every tributary
 * (its timer TRIB_VALUE, its side TRIB_ENCODING) and, unless line loopbacks only are wanted, its
 * AIS (timer TRIB_THIRD_VALUE).
 */
public final class DiagnosticsSensor extends AbstractSensorModel
{
    /** The tributaries read, as many as the diagnostics model shows. */
    private static final int TRIBUTARIES = 32;

    public DiagnosticsSensor(NamedStateHolder holder, boolean loopbackOnly, AddressableSource source, Locatable locatable)
    {
        super(source, locatable, holder);
        for (int i = 1; i <= TRIBUTARIES; i++) {
            addBinding(new TributaryBinding(ControlId.tribLoopbackSelectable, i, ObjectIds.TRIB_VALUE, ObjectIds.TRIB_ENCODING));
            if (!loopbackOnly) {
                addBinding(new TributaryBinding(ControlId.tribAis, i, ObjectIds.TRIB_THIRD_VALUE, null));
            }
        }
    }

    /**
     * Starts the reading now (true); false leaves it to start when a client needs the sensor, as
     * every sensor starts (AbstractSensorService).
     */
    public void setActive(boolean active)
    {
        if (active) {
            onEnabledChanged(true);
        }
    }
}
