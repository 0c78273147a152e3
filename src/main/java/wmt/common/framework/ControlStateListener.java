package wmt.common.framework;

/**
 * Told the new state (and timer) of a control it was bound to.
 */
public interface ControlStateListener {
    void handleEvent(ControlTimerState event);
}
