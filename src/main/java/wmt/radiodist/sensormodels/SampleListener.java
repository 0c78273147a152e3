package wmt.radiodist.sensormodels;

import unnamed.Notifiable;

/**
 * Refreshes the model's samples whenever the loader has read new slot data.
 */
final class SampleListener implements Notifiable {
    private final SampleSetModel owner;

    SampleListener(SampleSetModel owner) {
        this.owner = owner;
    }

    public void run() {
        SampleSetModel.refreshSamples(owner);
    }
}
