package wmt.radiodist.sensormodels;

import unnamed.IntegerAttribute;
import unnamed.StateChangeEvent;
import unnamed.Transaction;
import unnamed.ReplyListener;

final class ScaleReplyHandler
implements ReplyListener {
    private SensorValueModel model;

    private ScaleReplyHandler(SensorValueModel model, byte b) { this.model = model; }

    public final void handleValue(StateChangeEvent event) {
        // Events from a stale or released connection fall through to a retry.
        if (this.model.connection != null &&
            this.model.connection.equals(event.getSource())) {
            if (event.getIndex() == 0) {
                Transaction response = this.model.connection.getState();
                // A finished transaction is forwarded to the monitor instead of being read as a
                // scale reply.
                if (response.isFinished()) {
                    this.model.getMonitor()
                    .dispatchMessage(response,
                             this.model.context.getLocation());
                } else {
                    Object[] results = response.toEntryArray();
                    IntegerAttribute scaler =
                            (IntegerAttribute) results[0];
                    // Scale must be set before getPorts, which derives the display pattern from
                    // it.
                    this.model.scale = scaler.getValue();
                    this.model.getPorts();
                    // Polling starts only if the model is still started, since a stop may have
                    // come while the request was pending. It subscribes publishers, which are the
                    // event thread's (TransactionManager); the reply comes on the read thread.
                    javax.swing.SwingUtilities.invokeLater(() -> {
                        if (this.model.isStarted()) {
                            SensorValueModel.startPolling(this.model);
                        }
                    });
                }
            } else {
                this.model.scheduleRetry();
            }
        } else {
            this.model.scheduleRetry();
        }
    }

    ScaleReplyHandler(SensorValueModel model) { this(model, (byte) 0); }
}
