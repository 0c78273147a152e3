/*
 * When run, passes its DateTimeModel to DateTimeModel.handleUpdate.
 */
package wmt.radiodist.sensormodels;

import unnamed.Notifiable;

final class ServiceCallback implements Notifiable {
    private DateTimeModel target;

    ServiceCallback(DateTimeModel target) {
        super();
        this.target = target;
    }

    public final void run() {
        DateTimeModel.handleUpdate(this.target);
    }
}
