/*
 * Provides one sensor reading as a double, scaled by a factor read from the device. The
 * constructor maps the last part of the model's name to a sensor id. Start sends a GET for that id
 * over the current session, and ScaleReplyHandler stores the reply as scale and starts the
 * SubscriptionSet poller, whose values getTimeZone2 divides by scale. Any failure or connection
 * state change releases the request and starts a one-second timer; resume retries only while the
 * model is active.
 */
package wmt.radiodist.sensormodels;

import java.text.DecimalFormat;

import javax.swing.Timer;

import unnamed.ContextIdentifier;
import unnamed.GetRequestType;
import unnamed.IntValue;
import unnamed.IntegerAttribute;
import unnamed.ProtocolFactory;
import unnamed.RequestFlags;
import unnamed.Stateful;
import unnamed.ConnectionStateEvent;
import unnamed.SubscriptionSet;
import unnamed.TerminalConnection;
import unnamed.Transaction;
import unnamed.ConnectionStateListener;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.DoubleValueInterface;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectIds;

public final class SensorValueModel
extends AbstractSensorService
implements ConnectionStateListener,
DoubleValueInterface {
    /**
     * The GET request for the scale; ScaleReplyHandler matches reply events against it.
     */
    Stateful connection = null;
    TerminalConnection subscription = null;
    private Transaction pendingRequest = new Transaction();
    private final ScaleReplyHandler responseHandler =
            new ScaleReplyHandler(this);
    private double currentValue = 0.0D;
    private final DecimalFormat valueFormat = new DecimalFormat();
    private final DecimalFormat percentFormat = new DecimalFormat();
    private int sensorId = 0;
    /**
     * Divisor for raw readings. It stays 1, with format "#0", until a reply sets it.
     */
    int scale = 1;
    SubscriptionSet poller = null;
    private Timer pollTimer = null;
    private boolean active = false;
    Locatable context;

    public SensorValueModel(NamedStateHolder modelInfo,
                            ProtocolFactory protocolFactory,
                            Locatable context) {
        super(modelInfo);
        this.context = context;
        // The holder's name is its parent's name, a dot, then the sensor's (ServiceDetails).
        String modelName = this.getName().substring(this.getName().lastIndexOf('.') + 1).intern();
        // Names are compared by identity.
        if (modelName == "Rsl") {
            this.sensorId = 1;
        } else if (modelName == "PaTemp") {
            this.sensorId = 2;
        } else if (modelName == "IfTemp") {
            this.sensorId = 3;
        } else if (modelName == "ForwardPower") {
            this.sensorId = 4;
        } else if (modelName == "-48VSupply") {
            this.sensorId = 5;
        } else if (modelName == "AtpcTxPower") {
            this.sensorId = 6;
        } else if (modelName == "RxTemp") {
            this.sensorId = 7;
        } else if (modelName == "If1Agc") {
            this.sensorId = 8;
        } else if (modelName == "If2Agc") {
            this.sensorId = 9;
        } else if (modelName == "CableAgc") {
            this.sensorId = 10;
        } else if (modelName == "RxGain") {
            this.sensorId = 11;
        } else if (modelName == "Snr") {
            this.sensorId = 12;
        } else if (modelName == "AtpcFadeMargin") {
            this.sensorId = 13;
        } else if (modelName == "NccTemperature") {
            // NccTemperature and Ncc-48VSupply reuse ids 1 and 4, the same ids as Rsl and
            // ForwardPower.
            this.sensorId = 1;
        } else if (modelName == "Ncc-48VSupply") {
            this.sensorId = 4;
        } else if (modelName == "MasterEnergy") {
            this.sensorId = 27;
        } else if (modelName == "SlaveEnergy") {
            this.sensorId = 28;
        } else if (modelName == "CrossPoleDiscrimination") {
            this.sensorId = 29;
        } else {
            // With assertions disabled, an unknown name leaves sensorId at 0.
            assert false : ": cannot handle sensor - " + modelName;
        }
        // Sets the formats for the initial scale of 1 before any reply arrives.
        this.getPorts();
        this.poller = new SubscriptionSet(protocolFactory
                                          , context
                                          , new ObjectDef[] {ObjectIds.ID_SENSOR_VALUE}
        , new IntValue(this.sensorId)
        , new SensorValueCallback(this));

        // A Swing Timer repeats by default, so once started it fires every 1000 ms until stop is
        // called.
        this.pollTimer = new Timer(1000 , new TickListener(this));
    }

    public final DecimalFormat getFormat() {
        return this.valueFormat;
    }

    public final double getDoubleValue() { return this.currentValue; }

    protected final void onRateChanged(int deltaRate) {
        this.poller.setSampleCount(this.getRate());
    }

    protected final void onEnabledChanged(boolean disabled) {
        this.poller.setActive(disabled);
    }

    protected final void doStart() {
        this.active = true;
        this.isEnabled2();
    }

    /**
     * Needs a current session; without one, or if creating the request throws, it falls back to
     * scheduleRetry. The listener is removed before it is added so that repeated attempts do not
     * register it twice.
     */
    private void isEnabled2() {
        this.subscription = ConnectionManager.getInstance()
                .getCurrentSession();
        if (this.subscription != null) {
            this.subscription.removeListener(this);
            this.subscription.addListener(this);
            this.pendingRequest = new Transaction(new IntegerAttribute(ContextIdentifier
                                                                       .fromTypeName(ContextId
                                                                       .from(this.context.getLocation())
                                                                       , true) , ObjectIds
                                                                       .ID_SENSOR_ID , this
                                                                       .sensorId));
            try {
                this.connection = this.subscription.create(this.responseHandler
                                                           ,
                                                           null
                                                           ,
                                                           this.pendingRequest
                                                           , RequestFlags
                                                                   .forType(GetRequestType
                                                                            .GET));
                return;
            } catch (Exception e) {
                this.scheduleRetry();
                return;
            }
        }
        this.scheduleRetry();
    }

    /**
     * Clearing active first makes any later resume do nothing.
     */
    protected final void doStop() {
        this.active = false;
        this.pollTimer.stop();
        this.releaseConnection();
        this.poller.stop();
    }

    /**
     * Exceptions during release are ignored.
     */
    private void releaseConnection() {
        try {
            if (this.connection != null && this.subscription != null) {
                this.subscription.removeListener(this);
                TerminalConnection.release(this.connection);
            }
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Derives the decimals from the digit count of scale: 1 gives "#0", 10 gives "#0.0", 100 gives
     * "#0.00" and 1000 gives "#0.000". percentFormat multiplies by 100 and shows two decimals, so
     * 0.1234 prints as 12.34.
     */
    final void getPorts() {
        assert this.scale > 0;
        String numDigs1 = "" + this.scale;
        if (numDigs1.length() > 1) {
            String format = "#0.0";

            for (int idx = 2; idx < numDigs1.length(); ++idx) {
                format = format + "0";
            }

            this.valueFormat.applyPattern(format);
        } else {
            this.valueFormat.applyPattern("#0");
        }

        this.percentFormat.applyPattern("#0.00");
        this.percentFormat.setMultiplier(100);
    }

    /**
     * Shares a lock with resume and onValueChanged, so a release and timer restart cannot
     * interleave with a reconnect attempt.
     */
    final synchronized void scheduleRetry() {
        this.releaseConnection();
        this.pollTimer.start();
    }

    /**
     * Stops the timer before trying, so a failed attempt restarts it through scheduleRetry and a
     * successful one leaves it stopped.
     */
    final synchronized void resume() {
        this.pollTimer.stop();
        if (this.active) {
            this.isEnabled2();
        }

    }

    /**
     * Any connection state change is treated as a failure and restarts the retry cycle;
     * startPolling removes this listener once polling begins.
     */
    public final synchronized void onValueChanged(ConnectionStateEvent change) {
        this.scheduleRetry();
    }

    /**
     * Does nothing until the poller is ready. A nonzero scale divides the raw reading, so 1234
     * with scale 10 gives 123.4, and a scale of 0 gives positive infinity. The value and the
     * change event update only when the new value is strictly above or below the old one, so a NaN
     * reading never replaces it.
     */
    public final void getTimeZone2() {
        if (this.poller.isReady()) {
            double newValue;
            if (this.scale > 0 || this.scale < 0) {
                newValue = ((Number) this.poller.getValue(ObjectIds.ID_SENSOR_VALUE))
                        .doubleValue() / (double) this.scale;
            } else {
                newValue = (1.0D / 0.0);
            }

            this.markUpdated();
            if (this.currentValue < newValue || this.currentValue > newValue) {
                this.currentValue = newValue;
                this.fireModelChanged();
            }
        }

    }

    /**
     * Removing the listener first means later connection state changes no longer trigger retries
     * while the poller runs.
     */
    static void startPolling(SensorValueModel model) {
        if (model.subscription != null) {
            model.subscription.removeListener(model);
        }
        model.poller.start();
    }
}
