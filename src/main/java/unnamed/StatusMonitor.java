/*
 * Polls the terminal connection with a 100 ms Swing timer started in the constructor and keeps
 * three flags: connected, incoming count changed since the previous poll, and outstanding count
 * changed since the previous poll. When any flag changes, every registered callback is visited
 * with an ActionInvoker.
 */
package unnamed;

import javax.swing.Timer;

import wmt.common.framework.ConnectionManager;

public final class StatusMonitor implements ToggleControl {
    private final Timer refreshTimer = new Timer(100, new RefreshTimerListener(this));
    /**
     * Starts true, so the first poll made while disconnected counts as a change.
     */
    boolean hasSession = true;
    boolean sessionChanged;
    /**
     * Holds the last incoming count seen, like currentCount does for the outstanding count. Both
     * are zeroed while disconnected.
     */
    int currentIndex;
    boolean hasCircuit;
    int currentCount;
    final SortedSetMap listeners = new SortedSetMap();

    public StatusMonitor() {
        this.refreshTimer.start();
    }

    public final boolean isOn() {
        return this.hasSession;
    }

    public final boolean isLocked() {
        return this.sessionChanged;
    }

    public final boolean isAvailable() {
        return this.hasCircuit;
    }

    public final void addUpdater(Notifiable callback) {
        // Every callback is stored under key 0.
        SortedSetMap listeners1 = this.listeners;
        Notifiable callback1 = callback;
        SortedSetMap sortedSetMap = listeners1;
        (listeners1).add(0, callback1);
    }

    // Polls the session and fires a change event when any of the three flags differs from the stored one.
    static void updateState(StatusMonitor monitor) {
        StatusMonitor monitor1 = monitor;
        boolean active;
        boolean indexChanged;
        boolean countChanged;
        if (active = ConnectionManager.getInstance().isConnected()) {
            TerminalConnection state;
            int index;
            // A missing session counts as 0. Example: a stored count of 2 and a new count of 3
            // mark a change. An unchanged 3 on the next poll clears the flag, and clearing it is
            // itself another change.
            indexChanged = (index = (state = ConnectionManager.getInstance().getCurrentSession()) == null ? 0 : state.getIncomingCount()) != monitor1.currentIndex;
            monitor1.currentIndex = index;
            TerminalConnection state1;
            int count;
            countChanged = (count = (state1 = ConnectionManager.getInstance().getCurrentSession()) == null ? 0 : state1.getOutstandingCount()) != monitor1.currentCount;
            monitor1.currentCount = count;
        }
        else {
            // Disconnecting clears the counts, so after reconnecting any nonzero count shows as
            // changed.
            monitor1.currentIndex = 0;
            indexChanged = false;
            monitor1.currentCount = 0;
            countChanged = false;
        }
        if (monitor1.hasSession != active || monitor1.sessionChanged != indexChanged || monitor1.hasCircuit != countChanged) {
            monitor1.hasSession = active;
            monitor1.sessionChanged = indexChanged;
            monitor1.hasCircuit = countChanged;
            monitor1.listeners.forEachValue(new ActionInvoker());
        }
    }
}
