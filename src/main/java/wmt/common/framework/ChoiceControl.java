/*
 * Drives a timer view for one control target using three ControlTimerState values: the pending
 * request, the last applied state and the state last pushed to state listeners. submit and
 * setValue build a new pending state from a TimeChooserDialog and mark the control busy, then call
 * updateState, refreshView and the change listeners in that order. apply promotes the pending
 * state to committed and clears busy. While busy, getCurrentState, isReady and updateState read
 * the pending state; otherwise they read the committed one.
 */
package wmt.common.framework;

import java.awt.Component;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import portal.publishers.Constant;

import unnamed.InitializationException;
import unnamed.Preconditions;
import unnamed.TimeChooserDialog;
import unnamed.TimerView;

public final class ChoiceControl implements ProtectionObserver {

    private final Set changeListeners = new HashSet();
    private final Set stateListeners = new HashSet();
    final ControlId target;
    private final ResultForwarder handler = new ResultForwarder(this);
    /**
     * setValue treats this value, compared by identity, as a stop request: passing it (as close
     * does) records a pending state with time 0 instead of asking the dialog for a time.
     */
    private final Object sentinel;
    /* ControlTimerState which contains value of the last state request. */
    private ControlTimerState pendingValue = ControlTimerState.noneState;
    /* ControlTimerState which contains value of the last applied state */
    ControlTimerState committedValue = ControlTimerState.noneState;
    /* ControlTimerState which is used as a cache value for currently displayed state */
    private ControlTimerState displayedValue = ControlTimerState.noneState;
    final TimerView view;
    /**
     * Selects whether the pending or the committed state is current; it is read and written under
     * the object's lock.
     */
    private boolean busy = false;

    public final Component getComponent() {
        return view;
    }

    public final synchronized boolean isBusy() {
        return busy;
    }

    private synchronized void setBusy(boolean busy) {
        this.busy = busy;
        return;
    }

    public final void reset() {
        setBusy(false);
        refreshView();
    }

    /**
     * Copies the pending state into the committed one and leaves busy mode; apart from
     * view.setOff, nothing is redrawn and state listeners are not notified here.
     */
    public final synchronized void apply() {
        committedValue = pendingValue;
        setBusy(false);
        view.setOff();
    }

    public final void setHandler(ComponentChangeListener listener) {
        if (listener != null) {
            changeListeners.add(listener);
        }
    }

    private void notifyListeners() {
        for (Iterator it = changeListeners.iterator(); it.hasNext(); ((ComponentChangeListener) it
                .next()).onChange(this))
            ;
    }

    public final void close() {
        setValue(sentinel);
    }

    /**
     * If the dialog throws InitializationException, the pending state is left unchanged and only
     * the view is redrawn; otherwise the chosen time is paired with the previous pending value and
     * the control goes busy.
     */
    public final void submit() {
        TimeChooserDialog dialog = new TimeChooserDialog();
        try {
            pendingValue =
                    new ControlTimerState(target, dialog.showDialog(), pendingValue.getValue());
            dialog.dispose();
        } catch (InitializationException e) {
            dialog.dispose();
            refreshView();
            return;
        }
        setBusy(true);
        updateState();
        refreshView();
        notifyListeners();
    }

    public final void setValue(Object newValue) {
        if (newValue != sentinel) {
            // Saved so that a failed dialog can restore the busy flag set just below; because the
            // check against sentinel uses identity, an equal but distinct object still goes
            // through the dialog.
            boolean wasBusy = busy;
            TimeChooserDialog dialog = null;
            try {
                setBusy(true);
                dialog = new TimeChooserDialog();
                pendingValue =
                        new ControlTimerState(target, dialog.getTime(), newValue);
                dialog.dispose();
            } catch (InitializationException exception) {
                dialog.dispose();
                setBusy(wasBusy);
                refreshView();
                return;
            }
        } else {
            pendingValue = new ControlTimerState(target, 0, sentinel);
            setBusy(true);
        }
        updateState();
        refreshView();
        notifyListeners();
    }

    /**
     * State listeners are refreshed only when the current state is not equivalent to the cached
     * displayed state, so repeated calls with no change notify no one.
     */
    final void updateState() {
        ControlTimerState newValue = null;
        if (isBusy()) {
            newValue = pendingValue;
        } else {
            newValue = committedValue;
        }
        if (!newValue.isEquivalentTo(displayedValue)) {
            displayedValue = newValue;
            Iterator it = stateListeners.iterator();
            while (it.hasNext()) {
                Refreshable listener = (Refreshable) it.next();
                listener.refresh();
            }
        }
    }

    public final boolean isReady() {
        if (isBusy())
            return pendingValue.isZero();
        return committedValue.isZero();
    }

    public final void addStateListener(Refreshable listener) {
        stateListeners.add(listener);
    }

    public final ControlTimerState getCurrentState() {
        if (isBusy())
            return pendingValue;
        return committedValue;
    }

    /**
     * Redraws the view in three parts: the value from the current state, the pending label only
     * while busy, and the committed status, where noneState shows running and a zero state shows
     * stopped.
     */
    public final void refreshView() {
        final ChoiceControl e = this;
        final ControlTimerState currentState = getCurrentState();
        if (currentState.isZero() || currentState == ControlTimerState.noneState) {
            e.view.refresh();
        } else {
            e.view.setValue(currentState.getValue());
        }
        final ControlTimerState pendingState = this.pendingValue;
        if (e.isBusy() && pendingState != ControlTimerState.noneState) {
            if (pendingState.isZero()) {
                e.view.showLabel(pendingState.getShortText());
            } else {
                e.view.showTime(pendingState.isExpired(), pendingState.getShortText(),
                        pendingState.getLongText());
            }
        } else {
            e.view.clearLabel();
        }
        final ControlTimerState committedState = this.committedValue;
        if (committedState == ControlTimerState.noneState) {
            e.view.showRunning();
        } else if (committedState.isZero()) {
            e.view.showStopped();
        } else {
            e.view.setState(committedState.isExpired(), committedState.getShortText(),
                    committedState.getLongText());
        }
    }

    /**
     * All four arguments must be non-null, and values becomes the view's choice model.
     */
    public ChoiceControl(ControlListener monitor, ControlId target, Object[] values,
            Object sentinel) {
        Preconditions.requireNonNull(monitor, target, values, sentinel);

        this.target = target;
        this.sentinel = sentinel;

        final Constant model = new Constant(Arrays.asList(values));
        this.view = new TimerView(model, this.sentinel);
        view.addStartListener(new UpdateCallback(this));
        view.addStopListener(new ReleaseCallback(this));

        monitor.controlChanged(handler, this.target);
        refreshView();
    }

    /**
     * Builds a control whose only choice is activeValue and whose sentinel is inactiveValue.
     */
    public static ChoiceControl create(ControlListener monitor, ControlId target) {
        return new ChoiceControl(monitor, target, new Object[] { ControlTimerState.activeValue },
                ControlTimerState.inactiveValue);
    }
}
