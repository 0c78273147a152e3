/*
 * Fans one control event out to several handlers so that exactly one of them is marked active.
 * bindObject maps event values to control ids, controlChanged registers one handler per id, and
 * handleEvent sends every handler either an active or an inactive event. The constructor registers
 * the multiplexer itself with the parent under the given id.
 */
package wmt.common.framework;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Control Multiplexer. Only supports a 1-to-1 mapping between control ids and
 * handlers.
 */
public final class ChannelMultiplexer implements ControlListener,
        ControlStateListener {
    // Contains a Map of Objects to ControlIds
    private Map objectTargets = new HashMap();

    /**
     * Maps each control id to its handler. The assertion in controlChanged keeps both the ids and
     * the handlers unique.
     */
    private Map targetHandlers = new HashMap();

    public ChannelMultiplexer(ControlListener parent, ControlId target) {
        parent.controlChanged(this, target);
    }

    public final void bindObject(ControlId target, Object value) {
        this.objectTargets.put(value, target);
    }

    public final void controlChanged(ControlStateListener listener, ControlId key) {
        assert !(this.targetHandlers.containsKey(key) || this.targetHandlers.containsValue(listener))
                : "The Multiplexer only supports 1-to-1 mapping, sorry.";

        this.targetHandlers.put(key, listener);
    }

    public final void handleEvent(ControlTimerState evt) {

        // Suppose there are handlers for ids A and B and the event value is bound to A. A then
        // gets the active event carrying the original timer, and B gets an inactive one with timer
        // 0. An unbound value gives a null target, so every handler receives the inactive event.
        ControlId target = (ControlId) this.objectTargets.get(evt.getValue());
        ControlTimerState newEvent = new ControlTimerState(target, evt
                .getTimer(), ControlTimerState.activeValue);

        Set keys = this.targetHandlers.keySet();

        for (Iterator handlerIter = keys.iterator(); handlerIter.hasNext();) {
            ControlId targetId = (ControlId) handlerIter.next();
            ControlStateListener handler = (ControlStateListener) this.targetHandlers
                    .get(targetId);

            if (targetId.equals(target)) {
                handler.handleEvent(newEvent);
            } else {
                handler.handleEvent(new ControlTimerState(targetId, 0,
                        ControlTimerState.inactiveValue));
            }
        }
    }
}
