package wmt.radiodist.sensormodels;

import unnamed.Notifiable;

/**
 * Reads the subscribed protection values into the model whenever new ones arrive.
 */
final class SubscriptionCallback implements Notifiable {
    private final PollingSensorModel owner;

    SubscriptionCallback(PollingSensorModel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.updateFromValues();
    }
}
