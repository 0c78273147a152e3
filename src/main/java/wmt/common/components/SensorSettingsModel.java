/*
 * Tracks a sensor's live clock state and the configured values from its settings descriptor, and
 * writes protection choices back to the sensor. Both sources are registered as dependencies and
 * monitored models; a change from either reruns only the matching refresh, which copies new values
 * into cached fields and notifies listeners once per field that changed. The getters mostly return
 * these cached values, while getChoices reads the sensor directly.
 */
package wmt.common.components;

import unnamed.Preconditions;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.sensormodels.ClockConfigurable;
import wmt.common.sensormodels.ClockSource;
import wmt.common.sensormodels.SensorDescriptor;

public final class SensorSettingsModel extends MonitoringService implements SensorSettingsState
{
    private final ClockConfigurable sensor;
    private final SensorDescriptor settings;
    private ClockSource activeMode = ClockSource.NONE;
    private int activeCount = 0;
    private ClockSource configuredMode = ClockSource.NONE;
    private int configuredCount = 0;
    /**
     * Cached sensor enable flag; while false the active count and mode are not refreshed and keep
     * their last values.
     */
    private boolean enabled;

    public SensorSettingsModel(ClockConfigurable sensor, SensorDescriptor settings, NamedStateHolder stateHolder)
    {
        super(stateHolder);
        Preconditions.requireNonNull(sensor, settings);
        this.sensor = sensor;
        this.settings = settings;
        addServiceDependencies(this.sensor);
        addMonitoredModel(this.sensor);
        addServiceDependencies(this.settings);
        addMonitoredModel(this.settings);
        // Both refreshes run once so the caches hold real values before any event arrives.
        refreshFromSettings();
        refreshFromSensor();
    }

    @Override
    protected void onMonitoredModelChange(ParameterEvent event)
    {
        final Object source = event.getSource();
        if (source == sensor) {
            refreshFromSensor();
        }
        else if (source == settings) {
            refreshFromSettings();
        }
    }

    private void refreshFromSensor()
    {
        boolean enabledNow = sensor.clear2();
        if (enabled != enabledNow) {
            enabled = enabledNow;
            notifyModelChangeListeners();
        }
        if (enabled) {
            final int countNow = sensor.getLevel();
            if (activeCount != countNow) {
                activeCount = countNow;
                notifyModelChangeListeners();
            }
            ClockSource modeNow = sensor.getModel();
            if (activeMode != modeNow) {
                activeMode = modeNow;
                notifyModelChangeListeners();
            }
        }
    }

    private void refreshFromSettings()
    {
        ClockSource modeNow = settings.getDefinition();
        if (configuredMode != modeNow) {
            configuredMode = modeNow;
            notifyModelChangeListeners();
        }
        int countNow = settings.getTimeZone2();
        if (configuredCount != countNow) {
            configuredCount = countNow;
            notifyModelChangeListeners();
        }
    }

    public ClockSource getSensorModel()
    {
        return configuredMode;
    }

    public int getIndex()
    {
        return configuredCount;
    }

    /**
     * Reads the sensor now rather than the caches: a level of 0 means unprotected, any other level
     * a protected choice with the sensor's current mode.
     */
    public SensorLevel getChoices()
    {
        SensorLevel info;
        if (sensor.getLevel() == 0) {
            info = SensorLevel.PRIMARY;
        }
        else {
            info = new SensorLevel(sensor.getModel(), true);
        }
        return info;
    }

    /**
     * Rejects null and mismatched input: a protected choice needs a mode other than NONE and sets
     * level -1, an unprotected one needs NONE and sets level 0 and mode NONE. After a protected
     * write, getChoices sees level -1, not 0, and returns a protected choice with that mode.
     */
    public void setChoices(SensorLevel protectionInfo)
    {
        if (protectionInfo == null) {
            throw new NullPointerException();
        }
        if (protectionInfo.isProtected()) {
            if (protectionInfo.getMode() == ClockSource.NONE) {
                throw new IllegalArgumentException();
            }
            sensor.setLevel(-1);
            sensor.setModel(protectionInfo.getMode());
        }
        else {
            if (protectionInfo.getMode() != ClockSource.NONE) {
                throw new IllegalArgumentException();
            }
            sensor.setLevel(0);
            sensor.setModel(ClockSource.NONE);
        }
    }

    public boolean isAvailable()
    {
        return enabled;
    }
}
