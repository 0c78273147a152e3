package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Timer;

import portal.publishers.ColumnTable;
import portal.publishers.RequestListener;

import syviza.definition.ObjectDef;

import wmt.common.framework.ConnectionManager;

/**
 * Loads the rows of a device table: it walks the table's instances with GET_NEXT requests for the
 * table's objects, starting before the first instance, and hands the rows (maps from each object,
 * and from {@link ColumnTable#INSTANCE_COLUMN}, to the value) to its listener when the device
 * answers "no more instances" (status 33). Another status fails the load. A load starts on
 * {@link #reload()} (or validate, refresh); a table with a delay is loaded again that many
 * milliseconds after each load, and every table again when the connection comes up; validate leaves
 * a load in progress going. Loads run only
 * while the loader is enabled and visible.
 */
public final class DataLoader implements RefreshableLoader
{
    private static final int END_OF_TABLE = 33;

    private final TableObjectKey key;
    private final RequestListener listener;
    private final List definitions;
    private final Timer poll;
    private final ReplyListener replies = new Replies(this);
    private List rows = new ArrayList();
    private Stateful pending;
    private boolean enabled = true;
    private boolean visible = true;

    /**
     * @param key           The table: its context, objects, delay and row filter.
     * @param listener      Told of the rows of each load, or of its failure.
     * @param options       The load options; none changes how the table is read.
     */
    public DataLoader(TableObjectKey key, RequestListener listener, LoaderOptions options)
    {
        this.key = key;
        this.listener = listener;
        this.definitions = new ArrayList(Arrays.asList(key.getDefinitions()));
        this.poll = new Timer(Math.max(key.getDelay(), 1), new Reload(this));
        poll.setRepeats(false);
        ConnectionManager.getInstance().addFcListener(new Reconnect(this));
    }

    /**
     * Adds objects to read; the table is loaded again.
     */
    public synchronized void addDefinitions(ObjectDef[] added)
    {
        for (int i = 0; i < added.length; i++) {
            if (!definitions.contains(added[i])) {
                definitions.add(added[i]);
            }
        }
        reload();
    }

    /**
     * Starts a new load, dropping one in progress.
     */
    public synchronized void reload()
    {
        poll.stop();
        cancel();
        if (enabled && visible && !definitions.isEmpty()) {
            rows = new ArrayList();
            request(new IntValue());
        }
    }

    /** Loads the table again, unless a load is in progress (the retry timer validates every 5 s). */
    public synchronized void validate()
    {
        if (pending == null) {
            reload();
        }
    }

    public void refresh()
    {
        reload();
    }

    public synchronized void setEnabledState(boolean enabled)
    {
        this.enabled = enabled;
        follow();
    }

    public synchronized void setVisibleState(boolean visible)
    {
        this.visible = visible;
        follow();
    }

    /** Loads when the loader becomes active, stops loading when it does not stay so. */
    private void follow()
    {
        if (enabled && visible) {
            if (pending == null) {
                reload();
            }
        }
        else {
            poll.stop();
            cancel();
        }
    }

    private void cancel()
    {
        TerminalConnection.release(pending);
        pending = null;
    }

    /** Asks for the objects of the instance after the given one. */
    private void request(IntValue after)
    {
        TerminalConnection session = ConnectionManager.getInstance().getCurrentSession();
        if (session == null) {
            return;
        }
        Transaction transaction = new Transaction();
        ContextIdentifier context = key.createTracker();
        for (int i = 0; i < definitions.size(); i++) {
            transaction.add(ObjectDefinitions.createAttribute((ObjectDef) definitions.get(i), after, context));
        }
        pending = session.create(replies, null, transaction, RequestFlags.createPaged(GetRequestType.GET_NEXT));
    }

    /** Takes one reply of the walk. */
    synchronized void received(StateChangeEvent event)
    {
        if (pending == null || event.getSource() != pending) {
            return;
        }
        Transaction response = pending.getState();
        if (event.getIndex() != 0 || (response.isFinished() && !response.isStatusSet(END_OF_TABLE))) {
            pending = null;
            final TransactionStatus status = response.getStatus();
            // The tables take their rows in the event dispatch thread (TransactionManager).
            javax.swing.SwingUtilities.invokeLater(() -> listener.requestFailed(status));
        }
        else if (response.isStatusSet(END_OF_TABLE) || response.getEntryCount() == 0) {
            final List loaded = rows;
            javax.swing.SwingUtilities.invokeLater(() -> deliver(loaded));
            if (key.getDelay() > 0) {
                poll.restart();
            }
        }
        else {
            Object[] objects = response.toEntryArray();
            IntValue instance = ((MessageBase) objects[0]).getInstance();
            Map row = new HashMap();
            row.put(ColumnTable.INSTANCE_COLUMN, instance);
            for (int i = 0; i < objects.length; i++) {
                MessageBase object = (MessageBase) objects[i];
                row.put(object.getDefinition(), ObjectDefinitions.valueOf(object, object.getDefinition()));
            }
            // A key's filter applies to the rows it leaves out (a key without one applies to none).
            if (!key.appliesTo(row)) {
                rows.add(row);
            }
            request(instance);
        }
    }

    /** Ends a load, handing its rows to the listener, unless a new load (maybe of more objects) started since. */
    private void deliver(List loaded)
    {
        synchronized (this) {
            if (loaded != rows) {
                return;
            }
            pending = null;
        }
        listener.objectChanged(loaded);
    }

    /** The replies to the loader's requests. */
    private static final class Replies implements ReplyListener
    {
        private final DataLoader owner;

        Replies(DataLoader owner)
        {
            this.owner = owner;
        }

        public void handleValue(StateChangeEvent event)
        {
            owner.received(event);
        }
    }

    /** Loads again when the delay has passed. */
    private static final class Reload implements ActionListener
    {
        private final DataLoader owner;

        Reload(DataLoader owner)
        {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent event)
        {
            owner.reload();
        }
    }

    /** Loads again when the connection comes up. */
    private static final class Reconnect implements Notifiable
    {
        private final DataLoader owner;

        Reconnect(DataLoader owner)
        {
            this.owner = owner;
        }

        public void update()
        {
            if (ConnectionManager.getInstance().isConnected()) {
                owner.reload();
            }
        }
    }
}
