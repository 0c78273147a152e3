/*
 * Keeps one model's bindings in registration order, the latest ControlTimerState per control, and
 * the listeners per control. dispatchValues turns a reply into one state per binding, stores it
 * and posts an UpdateTask to the Swing event thread. notifyListeners hands each listener of a
 * control the state stored at the moment it runs.
 */
package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import unnamed.ContextIdentifier;
import unnamed.Transaction;

import wmt.common.framework.ControlId;
import wmt.common.framework.ControlTimerState;
import wmt.common.framework.ControlStateListener;

public final class BindingRegistry {
    /**
     * Keyed by ControlId; each value is a Set of ControlStateListener.
     */
    private final Map listenersByBinding = new HashMap();
    /**
     * Keyed by ControlId; a control absent here reads as ControlTimerState.noneState.
     */
    private final Map latestResults = new HashMap();
    private final List bindingList = new ArrayList();

    public final void addBinding(Binding binding) {
        this.bindingList.add(binding);
    }

    public final void sendAll(Transaction transaction,
                              ContextIdentifier context) {
        for (int idx = 0; idx < this.bindingList.size(); ++idx) {
            this.getBinding(idx).addRequests(transaction , context);
        }

    }

    /**
     * Each binding is handed the whole reply array. An UpdateTask is posted for every state,
     * changed or not. The result is true if any state differs, by equals, from the stored one; a
     * control's first reply is compared against noneState.
     */
    public final boolean dispatchValues(Object[] values) {
        assert values.length >= this.bindingList.size();

        boolean modified = false;
        for (int idx = 0; idx < this.bindingList.size(); ++idx) {
            ControlTimerState newState = this.getBinding(idx).toState(values);
            boolean stateChanged = !newState
                    .equals(this.latestResult(newState.getControl()));
            this.latestResults.put(newState.getControl() , newState);
            SwingUtilities.invokeLater(new UpdateTask(this , newState));
            modified |= stateChanged;
        }
        return modified;
    }

    private Binding getBinding(int index) {
        return (Binding) this.bindingList.get(index);
    }

    public final void addListener(ControlStateListener listener, ControlId controlId) {
        // A null listener is ignored, and adding the same listener twice keeps a single entry
        // because the Set holds it once.
        if (listener != null) {
            if (!this.listenersByBinding.containsKey(controlId)) {
                this.listenersByBinding.put(controlId , new HashSet());
            }
            Set listeners = this.listenersFor(controlId);
            listeners.add(listener);
        }

    }

    /** The latest state of the control, or the none state before its first reply. */
    public final ControlTimerState getLatest(ControlId controlId) {
        return latestResult(controlId);
    }

    /** Forgets the latest states. */
    public final void clearLatest() {
        this.latestResults.clear();
    }

    private ControlTimerState latestResult(ControlId controlId) {
        return this.latestResults.containsKey(controlId)
               ? (ControlTimerState) this.latestResults.get(controlId)
               : ControlTimerState.noneState;
    }

    final Set listenersFor(ControlId controlId) {
        return (Set) this.listenersByBinding.get(controlId);
    }

    static void notifyListeners(BindingRegistry registry, ControlId controlId) {
        Set listeners = registry.listenersFor(controlId);
        if (listeners != null) {
            // Each listener receives the state stored at the time of this call, not a state
            // captured when the update was scheduled.
            for (ControlStateListener listener : (Set<ControlStateListener>) listeners) {
                listener.handleEvent(registry.latestResult(controlId));
            }
        }
    }
}
