package wmt.radiodist.sensormodels;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.ControlId;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;

import syviza.definition.ObjectDefinitions;
import syviza.definition.ObjectIds;

/**
 * The diagnostic controls of the tributaries at a location: the loopback of every tributary (its
 * state names the side it faces), and, unless line loopbacks only are wanted, its AIS.
 */
public final class DiagnosticsSensor extends AbstractSensorModel
{
    /** The tributaries read, as many as the diagnostics model shows. */
    private static final int TRIBUTARIES = 32;

    public DiagnosticsSensor(NamedStateHolder holder, boolean loopbackOnly, AddressableSource source, Locatable locatable)
    {
        super(source, locatable, holder);
        for (int i = 1; i <= TRIBUTARIES; i++) {
            addBinding(new TributaryBinding(ControlId.tribLoopbackSelectable, i, ObjectDefinitions.LOOPBACK, true));
            if (!loopbackOnly) {
                addBinding(new TributaryBinding(ControlId.tribAis, i, ObjectIds.TRIB_STATE, false));
            }
        }
    }

    /** Starts (true) or pauses (false) the reading. */
    public void setActive(boolean active)
    {
        onEnabledChanged(active);
    }
}
