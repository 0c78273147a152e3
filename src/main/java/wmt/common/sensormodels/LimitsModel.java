/*
 * Sensor service that holds three ProtectionMode limits, a low time, a high time, an alarm delay
 * and an enabled flag, which subclasses fill in through protected setters. Each setter writes only
 * when the value differs, and then raises a shared change flag that subclasses read through
 * getPorts and clear with setChanged. Readiness is copied from the SensorInfo dependency once
 * dependants are ready, and that copy also decides auto start.
 */
package wmt.common.sensormodels;

import unnamed.Preconditions;
import unnamed.ProtectionMode;
import unnamed.SensorInfo;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.NamedStateHolder;

public class LimitsModel extends AbstractSensorService
    implements Limits
{

    /**
     * Every limit starts DISABLED, and the setters reject DISABLED, so that value marks a limit
     * never applied. The null check runs before the dependency is registered.
     */
    public LimitsModel(NamedStateHolder namedstateholder, SensorInfo sensorinfo) {
        super(namedstateholder);
        lowLimit = ProtectionMode.DISABLED;
        highLimit = ProtectionMode.DISABLED;
        alarmLimit = ProtectionMode.DISABLED;
        lowTime = 0;
        highTime = 0;
        alarmDelay = 0;
        enabled4 = false;
        changed2 = false;
        ready = false;
        Preconditions.requireNonNull(sensorinfo);
        this.sensorInfo = sensorinfo;
        addServiceDependencies(this.sensorInfo);
    }

    protected final void onDependantsReady() {
        // Sampled on each call. ready stays false, and auto start stays off, until this runs while
        // SensorInfo is enabled.
        ready = sensorInfo.isEnabled();
    }

    protected final boolean isAutoStart() {
        return ready;
    }

    public final ProtectionMode getLowLimit() {
        return lowLimit;
    }

    public final ProtectionMode isEnabled2() {
        return highLimit;
    }

    public final ProtectionMode getAlarmLimit() {
        return alarmLimit;
    }

    public final boolean isEnabled() {
        return enabled4;
    }

    protected final void applyLowLimit(ProtectionMode protectionmode) {
        Preconditions.requireNonNull(protectionmode);
        if(protectionmode == ProtectionMode.DISABLED)
            throw new IllegalArgumentException();
        // An equal mode leaves the change flag untouched, so repeated updates with the same value
        // stay quiet.
        if(!protectionmode.equals(lowLimit)) {
            lowLimit = protectionmode;
            changed2 = true;
        }
    }

    protected final void applyHighLimit(ProtectionMode protectionmode) {
        Preconditions.requireNonNull(protectionmode);
        if(protectionmode == ProtectionMode.DISABLED)
            throw new IllegalArgumentException();
        if(!protectionmode.equals(highLimit)) {
            highLimit = protectionmode;
            changed2 = true;
        }
    }

    protected final void applyAlarmLimit(ProtectionMode protectionmode) {
        Preconditions.requireNonNull(protectionmode);
        if(protectionmode == ProtectionMode.DISABLED)
            throw new IllegalArgumentException();
        if(!protectionmode.equals(alarmLimit)) {
            alarmLimit = protectionmode;
            changed2 = true;
        }
    }

    /**
     * There is no range check: any int, negative included, is stored and flags a change when it
     * differs.
     */
    protected final void setLowTime(int i) {
        if(lowTime != i) {
            lowTime = i;
            changed2 = true;
        }
    }

    protected final void setHighTime(int i) {
        if(highTime != i) {
            highTime = i;
            changed2 = true;
        }
    }

    protected final void setAlarmDelay(int i) {
        if(alarmDelay != i) {
            alarmDelay = i;
            changed2 = true;
        }
    }

    /**
     * Same write-if-different rule as the other setters, applied to the flag that isEnabled
     * returns.
     */
    protected final void setEnabled5(boolean flag) {
        if(enabled4 != flag) {
            enabled4 = flag;
            changed2 = true;
        }
    }

    protected void doStart() {
        refresh2();
        prepare();
    }

    protected void doStop() {
    }

    protected void onRateChanged(int i) {
    }

    protected void onEnabledChanged(boolean flag) {
    }

    protected final boolean getPorts() {
        // Stays true after any effective update until setChanged(false) is called.
        return changed2;
    }

    protected final void setChanged(boolean flag) {
        changed2 = flag;
    }

    public final boolean isReady2() {
        return ready;
    }

    private final SensorInfo sensorInfo;
    private ProtectionMode lowLimit;
    private ProtectionMode highLimit;
    private ProtectionMode alarmLimit;
    private int lowTime;
    private int highTime;
    private int alarmDelay;
    private boolean enabled4;
    private boolean changed2;
    private boolean ready;

}
