package wmt.common.framework;

/**
 * Told the new state (and timer) of a control it was bound to.
 */
public interface StatusListener4 {
    void handleEvent(ControlTimerState event);
}
