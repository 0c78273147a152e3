package wmt.radiodist.sensormodels;

import javax.swing.Timer;

import unnamed.ContextIdentifier;
import unnamed.GetRequestType;
import unnamed.IntegerAttribute;
import unnamed.Preconditions;
import unnamed.RequestFlags;
import unnamed.Stateful;
import unnamed.TerminalConnection;
import unnamed.Transaction;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.ClockSource;
import wmt.common.sensormodels.ClockSourceModel;

import syviza.definition.AttributeIds;

/**
 * Polls the sensor model and level the terminal runs for a sensor. One request is under way at a
 * time; the next one is sent the update interval after a reply, a failure or an end-of-data
 * status.
 */
public final class RadioSensorModel extends ClockSourceModel {
    /** The request under way, or null. */
    Stateful currentRequest;
    /** Takes the values of a reply. */
    final Readings responseModel = new Readings(this);
    /** Sends the next request when it fires. */
    final Timer retryTimer;
    private final Locatable locator;

    public RadioSensorModel(String name, AddressableSource connection, Locatable locator, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(connection, locator);
        this.locator = locator;
        setName(name);
        this.retryTimer = new Timer(1000, new ButtonActionListener(this));
        this.retryTimer.setRepeats(false);
    }

    /** True while the model is not polling. */
    final boolean isStopped() {
        return !isStarted();
    }

    static boolean isPending(RadioSensorModel model) {
        synchronized (model) {
            return model.currentRequest != null;
        }
    }

    /** Sends the next request, unless stopped or one is under way. */
    static void handleAction(RadioSensorModel model) {
        if (model.isStopped() || isPending(model)) {
            return;
        }
        TerminalConnection session = ConnectionManager.getInstance().getCurrentSession();
        if (session == null) {
            model.retryTimer.start();
            return;
        }
        ContextIdentifier context = ContextIdentifier.fromName(model.locator.getLocation().getName(), true);
        Transaction transaction = new Transaction();
        transaction.add(new IntegerAttribute(context, AttributeIds.SENSOR_MODEL, 0));
        transaction.add(new IntegerAttribute(context, AttributeIds.SENSOR_LEVEL, 0));
        try {
            // Sent and stored under the lock the handler reads it with: a reply that came back
            // before the request was stored left it pending for good, and no request followed.
            ResponseHandler handler = new ResponseHandler(model);
            synchronized (handler) {
                Stateful request = session.create(handler, null, transaction, RequestFlags.of(GetRequestType.GET));
                synchronized (model) {
                    model.currentRequest = request;
                }
            }
        } catch (Exception e) {
            model.onRequestFailed();
        }
    }

    /** A reply with an error status: the values are kept and the next request is scheduled. */
    final void onTransactionFinished(Transaction transaction) {
        getMonitor().dispatchMessage(transaction, locator.getLocation());
        onRequestFailed();
    }

    final void onRequestFailed() {
        synchronized (this) {
            currentRequest = null;
        }
        if (!isStopped()) {
            retryTimer.start();
        }
    }

    final void onValues(Object[] values) {
        synchronized (this) {
            currentRequest = null;
        }
        if (values.length >= 2) {
            try {
                setClockSource(ClockSource.fromCode(((IntegerAttribute) values[0]).getValue()));
                setClockRate(((IntegerAttribute) values[1]).getValue());
            } catch (IllegalArgumentException e) {
                // An unknown or unset sensor model leaves the last values.
            }
            markUpdated();
            if (isEnabled2()) {
                setChanged(false);
                fireModelChanged();
            }
        }
        if (!isStopped()) {
            retryTimer.start();
        }
    }

    protected final void onRateChanged(int rate) {
        retryTimer.setInitialDelay(getRate());
        retryTimer.setDelay(getRate());
    }

    protected final void onEnabledChanged(boolean enabled) {
        if (!enabled) {
            retryTimer.stop();
        }
    }

    protected final void doStart() {
        handleAction(this);
    }

    protected final void doStop() {
        Stateful request;
        synchronized (this) {
            request = currentRequest;
            currentRequest = null;
        }
        retryTimer.stop();
        if (request != null) {
            try {
                TerminalConnection.release(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The values of the replies to the model's requests. */
    static final class Readings {
        private final RadioSensorModel owner;
        private Object[] values = new Object[0];

        Readings(RadioSensorModel owner) {
            this.owner = owner;
        }

        /** End of data: the values are dropped. */
        final void reset() {
            values = new Object[0];
        }

        final void update(Object[] entries) {
            values = entries;
            owner.onValues(entries);
        }

    }
}
