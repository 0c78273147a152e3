package wmt.common.framework;

import wmt.radiodist.sensormodels.TransactionListener;

/**
 * Base of the sensor models: a model service that runs its sensor (doStart/doStop) while clients
 * need it and the service manager is started, polls at a settable rate and becomes ready with its
 * first update. A ServiceWatchdog watches the replies and restarts the sensor after a failure.
 */
public abstract class AbstractSensorService extends AbstractModel {
    /** Set while the service manager holds the sensor back after a missed reply (see ServiceStateAdapter). */
    boolean deferred;
    private boolean requested;
    private boolean running;
    private boolean paused;
    private boolean valid;
    private int rate;
    private final ServiceWatchdog monitor = new ServiceWatchdog(this);

    public AbstractSensorService(NamedStateHolder holder) {
        super(holder);
        addServiceManagerSubscriber(new ServiceStateAdapter(this));
    }

    /** Starts the sensor, e.g. opens its subscription. */
    protected abstract void doStart();

    /** Stops the sensor. */
    protected abstract void doStop();

    /** Told when the polling rate changes; getRate gives the new rate. */
    protected abstract void onRateChanged(int rate);

    /** Told when polling is resumed (true) or paused (false). */
    protected abstract void onEnabledChanged(boolean enabled);

    /**
     * Starts the sensor when clients need it and the manager does not hold it back, else stops it.
     */
    final void discoverServices() {
        boolean wanted;
        synchronized (this) {
            wanted = !deferred && requested;
        }
        if (wanted && !running) {
            running = true;
            if (paused) {
                paused = false;
                onEnabledChanged(true);
            }
            doStart();
        } else if (!wanted && running) {
            stopSensor();
        }
    }

    /**
     * Pauses a running sensor when the manager stops; it stays paused until restarted.
     */
    final void unbindServiceOwnerships() {
        if (running) {
            paused = true;
            onEnabledChanged(false);
            stopSensor();
        }
    }

    private void stopSensor() {
        running = false;
        valid = false;
        doStop();
    }

    protected void onPrepareService() {
        requested = true;
        discoverServices();
    }

    protected void onCancelService() {
        requested = false;
        discoverServices();
    }

    public boolean isModelValid() {
        return valid;
    }

    /** True while the sensor is paused by the manager. */
    public final boolean isEnabled4() {
        return paused;
    }

    /** True while the sensor runs. */
    public final boolean isStarted() {
        return running;
    }

    /**
     * Marks the model valid and, the first time, the service ready. A model that turns valid (its
     * first values, or the first since its sensor was stopped) tells its listeners so, whether or
     * not the values differ from those it held: a screen shows no value while the model is not valid.
     */
    public final void prepare() {
        boolean turnedValid = !valid;
        valid = true;
        if (!isServiceReady()) {
            onServiceReady();
        }
        if (turnedValid) {
            fireModelChanged();
        }
    }

    /** Records that fresh values arrived: the model is valid and ready. */
    protected final void markUpdated() {
        prepare();
    }

    /** Tells the model listeners that the values changed. */
    protected final void fireModelChanged() {
        notifyModelChangeListeners();
    }

    /** Tells the model listeners that the values changed. */
    protected final void refresh2() {
        fireModelChanged();
    }

    public final synchronized int getRate() {
        return rate;
    }

    /**
     * Sets the polling rate (interval in ms); onRateChanged is told only of a real change.
     */
    public final void setRate(int newRate) {
        synchronized (this) {
            if (rate == newRate) {
                return;
            }
            rate = newRate;
        }
        onRateChanged(newRate);
    }

    /** Same as setRate. */
    public final void setRefreshInterval(int interval) {
        setRate(interval);
    }

    /** Same as setRate. */
    public final void setUpdateInterval(int interval) {
        setRate(interval);
    }

    /** The watchdog that the replies of this sensor go to. */
    public final TransactionListener getMonitor() {
        return monitor;
    }

    /** Watchdog timer, first step of a restart: stops the running sensor. */
    static void access$1000(AbstractSensorService service) {
        if (service.running) {
            service.stopSensor();
        }
    }

    /** Watchdog timer, second step of a restart: starts the sensor again if still wanted. */
    static void access$1100(AbstractSensorService service) {
        service.discoverServices();
    }

    /** Stops the running sensor; it starts again when it is next wanted. */
    public final void stop() {
        if (running) {
            stopSensor();
        }
    }

    private final wmt.radiodist.sensormodels.BindingRegistry controls = new wmt.radiodist.sensormodels.BindingRegistry();

    /** True once values have arrived and while they are valid. */
    public boolean isReady() {
        return isModelValid();
    }

    /** Reads the values again now: a running sensor is stopped and started. */
    public void refresh() {
        if (running) {
            doStop();
            doStart();
        }
    }

    /** Registers a control's listener for the id, as AbstractSensorModel does. */
    public void controlChanged(ControlStateListener listener, ControlId controlId) {
        controls.addListener(listener, controlId);
    }
}
