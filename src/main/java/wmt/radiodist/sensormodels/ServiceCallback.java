package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * Defers a DateTimeModel refresh until the callback is run.
 */
final class ServiceCallback implements Callback2 {
    private DateTimeModel target;

    ServiceCallback(DateTimeModel target) {
        super();
        this.target = target;
    }

    public final void run() {
        DateTimeModel.handleUpdate(this.target);
    }
}
