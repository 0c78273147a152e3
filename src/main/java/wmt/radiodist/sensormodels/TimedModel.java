package wmt.radiodist.sensormodels;

/**
 * A model that is told, through ActionCallback, when the timer it started has run out.
 */
abstract class TimedModel {
    /** Handles the end of the model's timer. */
    abstract void timedOut();

    static void onTimeout(TimedModel model) {
        model.timedOut();
    }
}
