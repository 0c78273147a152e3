/*
 * Gives AbstractSensorService subclasses a default lifecycle: doStart runs refresh2 and then
 * prepare, while the stop, rate and enabled hooks do nothing. It also keeps a replaceable
 * MacAddress state, first built from ByteFlagSource.flags.
 */
package wmt.common.sensormodels;

import unnamed.ByteFlagSource;
import unnamed.MacAddress;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.NamedStateHolder;

public abstract class SensorModelBase extends AbstractSensorService implements StatusProvider {

    private MacAddress state = new MacAddress(ByteFlagSource.flags);

    public SensorModelBase(NamedStateHolder tracker) {
        super(tracker);
    }

    protected void doStart() {
        refresh2();
        prepare();
    }

    protected void doStop() {
    }

    protected void onRateChanged(int rate) {
    }

    protected void onEnabledChanged(boolean enabled) {
    }

    public final void setState(MacAddress state) {
        this.state = state;
    }

    public final MacAddress getState() {
        return state;
    }
}
