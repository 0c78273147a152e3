package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * Refreshes the model's samples whenever the loader has read new slot data.
 */
final class SampleListener implements Callback2 {
    private final SampleSetModel owner;

    SampleListener(SampleSetModel owner) {
        this.owner = owner;
    }

    public void run() {
        SampleSetModel.refreshSamples(owner);
    }
}
