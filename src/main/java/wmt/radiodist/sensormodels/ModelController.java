package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import unnamed.ContextIdentifier;
import unnamed.GetRequestType;
import unnamed.Preconditions;
import unnamed.RequestFlags;
import unnamed.StateChangeEvent;
import unnamed.ConnectionStateEvent;
import unnamed.Stateful;
import unnamed.TerminalConnection;
import unnamed.Transaction;
import unnamed.ConnectionStateListener;
import unnamed.ReplyListener;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.Locatable;

/**
 * Polls the objects a sensor model asks for at its location: while started and enabled it sends
 * one GET built by the model, hands the reply values back to it and sends the next one after the
 * rate (in ms) has passed. Failed replies go to the monitor.
 */
public final class ModelController implements ConnectionStateListener
{
    private final ModelListener owner;
    private final TransactionListener monitor;
    private final Locatable context;
    private final Timer timer;
    private Stateful pending;
    /** The session the requests went to, which create added this controller to as a listener. */
    private TerminalConnection session;
    private boolean started;
    private boolean enabled = true;
    private int rate;

    public ModelController(ModelListener owner, TransactionListener monitor, AddressableSource connectionRef,
            Locatable context)
    {
        Preconditions.requireNonNull(owner, monitor, connectionRef, context);
        this.owner = owner;
        this.monitor = monitor;
        this.context = context;
        timer = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                poll();
            }
        });
        timer.setRepeats(false);
    }

    /** The location the requests are sent to. */
    public final ContextIdentifier getIdentifier()
    {
        return ContextIdentifier.fromName(context.getLocation().getName(), true);
    }

    /** Sets the time between two requests in ms; 0 asks once only. */
    public final synchronized void setRate(int rate)
    {
        this.rate = rate;
    }

    /** Pauses (false) or resumes (true) the polling. */
    public final void setEnabled(boolean enabled)
    {
        synchronized (this) {
            this.enabled = enabled;
        }
        if (enabled) {
            poll();
        } else {
            timer.stop();
        }
    }

    public final void start()
    {
        synchronized (this) {
            started = true;
        }
        poll();
    }

    /** Stops the polling; a request under way is dropped. */
    public final void stop()
    {
        Stateful request;
        TerminalConnection listened;
        synchronized (this) {
            started = false;
            request = pending;
            pending = null;
            listened = session;
        }
        timer.stop();
        if (listened != null) {
            listened.removeListener(this);
        }
        if (request != null) {
            try {
                TerminalConnection.release(request);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends the model's request, unless stopped, paused or one is under way. */
    final void poll()
    {
        synchronized (this) {
            if (!started || !enabled || pending != null) {
                return;
            }
        }
        TerminalConnection session = ConnectionManager.getInstance().getCurrentSession();
        if (session == null) {
            next();
            return;
        }
        Transaction transaction = new Transaction();
        owner.sendRequest(transaction);
        if (!transaction.hasPending()) {
            // Nothing to ask (e.g. no components): the connection drops such a request unanswered.
            owner.onValuesReceived(transaction.toEntryArray());
            next();
            return;
        }
        try {
            // Sent and stored under the lock received() takes: a reply that came back before the
            // request was stored left it pending for good, and the model was never polled again.
            synchronized (this) {
                this.session = session;
                pending = session.create(new ReplyListener() {
                    public void handleValue(StateChangeEvent event) {
                        received(event);
                    }
                }, this, transaction, RequestFlags.of(GetRequestType.GET));
            }
        }
        catch (Exception e) {
            next();
        }
    }

    final void received(StateChangeEvent event)
    {
        synchronized (this) {
            if (!started) {
                return;
            }
            pending = null;
        }
        Transaction transaction = event.getController();
        if (event.getIndex() == 0 && transaction != null && !transaction.isFinished()) {
            owner.onValuesReceived(transaction.toEntryArray());
        } else if (transaction != null) {
            monitor.dispatchMessage(transaction, context.getLocation());
        }
        next();
    }

    /** The connection's state changed, which after the logon is its loss: the request under way fails with it, unanswered. */
    public final void onValueChanged(ConnectionStateEvent event)
    {
        // On the event thread after the present event: a send that fails tells it before poll stores that request.
        javax.swing.SwingUtilities.invokeLater(() -> received(new StateChangeEvent(event, 1)));
    }

    /** Schedules the next request after the rate, while polling goes on. */
    private void next()
    {
        synchronized (this) {
            if (!started || !enabled || rate <= 0) {
                return;
            }
            timer.setInitialDelay(rate);
        }
        timer.restart();
    }
}
