/*
 * When run, calls reset on the ResetTarget it was built with.
 */
package wmt.radiodist.sensormodels;

import unnamed.Notifiable;

final class ResetCallback implements Notifiable {
    private ResetTarget target;

    ResetCallback(ResetTarget target) {
        super();
        this.target = target;
    }

    public final void run() {
        this.target.reset();
    }
}
