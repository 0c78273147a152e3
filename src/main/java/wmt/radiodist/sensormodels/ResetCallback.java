package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * Runs reset on its target when invoked.
 */
final class ResetCallback implements Callback2 {
    private ResetTarget target;

    ResetCallback(ResetTarget target) {
        super();
        this.target = target;
    }

    public final void run() {
        this.target.reset();
    }
}
