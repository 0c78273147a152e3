package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import wmt.common.framework.AbstractModel;
import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;

/**
 * A model service that reads the managed values of a tracker from the device at its location.
 * While wanted it reads them once (the service is ready after the first good reply) and then, if a
 * period is set, again every period while it is started. Each reply writes the values into the
 * tracked objects in one batch, so their listeners hear one change.
 */
public class ListOwner extends AbstractModel implements ConnectionStateListener
{
    private final Locatable locatable;
    private HolderChangeTracker tracker;
    private int period;
    private final Timer timer;
    private boolean started;
    private boolean ready;
    private Stateful pending;

    /**
     * @param holder        The holder of the service's name.
     * @param factory       The device's models; must not be null.
     * @param locatable     Gives the location the values are read at.
     * @param tracker       The tracker of the values to read, or null to set it later.
     */
    public ListOwner(NamedStateHolder holder, ProtocolFactory factory, Locatable locatable, HolderChangeTracker tracker)
    {
        super(holder);
        Preconditions.requireNonNull(factory, locatable);
        this.locatable = locatable;
        this.tracker = tracker;
        timer = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                read();
            }
        });
        timer.setRepeats(true);
    }

    /** Sets the tracker whose values are read from now on. */
    public final void setTracker(HolderChangeTracker tracker)
    {
        this.tracker = tracker;
    }

    /** Same as {@link #setTracker}. */
    protected final void attachTracker(HolderChangeTracker tracker)
    {
        setTracker(tracker);
    }

    /** Same as {@link #setTracker}. */
    protected final void addChangeTracker(HolderChangeTracker tracker)
    {
        setTracker(tracker);
    }

    /** Sets the time between two reads in milliseconds; 0 reads only once. */
    public final void setPeriod(int period)
    {
        this.period = period;
        if (period > 0) {
            timer.setDelay(period);
            timer.setInitialDelay(period);
        }
        else {
            timer.stop();
        }
    }

    /** Reads the values now and then every period. */
    public final void start()
    {
        started = true;
        read();
        if (period > 0) {
            timer.restart();
        }
    }

    /** Stops reading; a read under way is dropped. */
    public final void stop()
    {
        started = false;
        timer.stop();
        cancel();
    }

    public final boolean isStarted()
    {
        return started;
    }

    /** Reads the values again now. */
    public final void refresh()
    {
        read();
    }

    protected void onPrepareService()
    {
        ready = false;
        startListeningToMonitoredModels();
        start();
    }

    protected void onCancelService()
    {
        stopListeningToMonitoredModels();
        stop();
        ready = false;
    }

    private void cancel()
    {
        if (pending != null) {
            try {
                TerminalConnection.release(pending);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            pending = null;
        }
    }

    /** Sends one read of all tracked values, unless one is under way. */
    final void read()
    {
        if (pending != null || tracker == null) {
            return;
        }
        DatabaseHolder[] tracked = tracker.getTracked();
        if (tracked.length == 0) {
            if (!ready) {
                ready = true;
                onServiceReady();
            }
            return;
        }
        TerminalConnection session = ConnectionManager.getInstance().getCurrentSession();
        if (session == null) {
            fail(AttributeKeys.noSession.format(false, new String[0]));
            return;
        }
        ContextIdentifier location = ContextIdentifier.fromName(locatable.getLocation().getName(), true);
        Transaction transaction = new Transaction();
        for (int i = 0; i < tracked.length; i++) {
            transaction.add(tracked[i].getDaBase(location));
        }
        final DatabaseHolder[] asked = tracked;
        // Sent and stored under the lock the reply takes: a reply that came back before the read
        // was stored left it pending for good, and the values were never read again.
        try {
            synchronized (this) {
                pending = session.create(new ReplyListener() {
                    public void handleValue(StateChangeEvent event) {
                        received(asked, event);
                    }
                }, this, transaction, RequestFlags.of(GetRequestType.GET));
            }
        }
        catch (Exception e) {
            pending = null;
            fail(String.valueOf(e.getMessage()));
        }
    }

    final void received(DatabaseHolder[] tracked, StateChangeEvent event)
    {
        synchronized (this) {
            pending = null;
        }
        Transaction transaction = event.getController();
        if (transaction != null && transaction.isFinished()) {
            Notifiable listener = (Notifiable) statusListeners.get(new Integer(transaction.getStatus().getCode()));
            if (listener != null) {
                listener.update();
            }
        }
        if (event.getIndex() != 0 || transaction == null || transaction.isFinished()) {
            fail(transaction == null ? AttributeKeys.noResponse.format(false, new String[0]) : transaction.describeStatuses());
            return;
        }
        Object[] values = transaction.toEntryArray();
        HolderChangeTracker batch = tracker;
        batch.beginBatch();
        try {
            for (int i = 0; i < tracked.length && i < values.length; i++) {
                try {
                    tracked[i].setDaBase((MessageBase) values[i]);
                }
                catch (AttributeSetComponent e) {
                    // A value that cannot be decoded keeps its old value.
                    e.printStackTrace();
                }
            }
        }
        finally {
            batch.endBatch();
        }
        if (!ready) {
            ready = true;
            onServiceReady();
        }
    }

    /** The connection's state changed, which after the logon is its loss: the read under way fails with it, unanswered. */
    public final void onValueChanged(ConnectionStateEvent event)
    {
        // On the event thread after the present event: a send that fails tells it before read stores that request.
        javax.swing.SwingUtilities.invokeLater(() -> received(null, new StateChangeEvent(event, 1)));
    }

    private void fail(String message)
    {
        if (!ready && started) {
            stop();
            onServiceFailed(new String[] {message, ""});
        }
    }

    private final wmt.radiodist.sensormodels.BindingRegistry controls = new wmt.radiodist.sensormodels.BindingRegistry();

    /** True once the first good reply has arrived. */
    public boolean isReady()
    {
        return ready;
    }

    /** Registers a control's listener for the id, as AbstractSensorModel does. */
    public void controlChanged(wmt.common.framework.ControlStateListener listener, wmt.common.framework.ControlId controlId)
    {
        controls.addListener(listener, controlId);
    }

    private final java.util.Map statusListeners = new java.util.HashMap();

    /** Tells the listener whenever a reply ends with the status code; a later one replaces it. */
    public final void register(int statusCode, Notifiable listener)
    {
        statusListeners.put(new Integer(statusCode), listener);
    }

    /** With the flag the values are read again every second while started (as the alarm log's last index needs); without it once. */
    public final void setFlag(boolean flag)
    {
        setPeriod(flag ? 1000 : 0);
    }
}
