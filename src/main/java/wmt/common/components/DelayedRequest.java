package wmt.common.components;

import javax.swing.Timer;

import wmt.common.framework.LedPanelStatus;

/**
 * Holds a channel's last settled status so that a passing orange status is masked for a while:
 * the orange status shows only once the delay started with {@link #startDelay} has run out.
 */
final class DelayedRequest {
    /** How long an orange status stays masked, in milliseconds. */
    private static final int DELAY = 5000;

    final SensorSelectionTable owner;
    private LedPanelStatus previousStatus;
    private boolean expired = false;
    private final Timer timer;

    DelayedRequest(SensorSelectionTable owner, LedPanelStatus status) {
        this.owner = owner;
        this.previousStatus = status;
        this.timer = new Timer(DELAY, new LastStateListener(this, owner));
        this.timer.setRepeats(false);
    }

    /** Records a settled status; any running delay is dropped. */
    void setStatus(LedPanelStatus status) {
        timer.stop();
        expired = false;
        previousStatus = status;
    }

    /** Starts the delay unless it is already running or has run out. */
    void startDelay() {
        if (!timer.isRunning() && !expired) {
            timer.start();
        }
    }

    boolean isExpired() {
        return expired;
    }

    LedPanelStatus getPreviousStatus() {
        return previousStatus;
    }

    static void setPending(DelayedRequest request, boolean expired) {
        request.expired = expired;
    }
}
