package unnamed;

import wmt.common.framework.ConnectionManager;
import wmt.radiodist.sensormodels.SensorListener;

/**
 * Sends a sensor's request once each time it is stopped (LoginStateModel stops it after taking a
 * login): the sensor fills a GSET, then hears poll() when the device took it and handleReply with
 * the reply (or, with no reply, its own request) when it did not (an error status or an object
 * flag).
 */
public final class SensorRequestHandler implements SensorHandler, ReplyListener {
    private SensorListener listener;
    private Transaction request;

    public final void onSensorUpdate(SensorListener listener) {
        this.listener = listener;
    }

    public final void stop() {
        request = new Transaction();
        listener.sendRequest(request);
        TerminalConnection session = ConnectionManager.getInstance().getCurrentSession();
        if (session == null || !request.hasPending()) {
            handleValue(new StateChangeEvent(this, 1, null));
            return;
        }
        session.create(this, null, request, RequestFlags.of(GetRequestType.GSET));
    }

    public final void handleValue(StateChangeEvent event) {
        Transaction reply = event.getController();
        if (event.getIndex() == 0 && reply != null && !reply.isFinished()
                && ((MessageBase) reply.toEntryArray()[0]).getFlags() == 0) {
            listener.poll();
        } else {
            listener.handleReply(reply != null && reply.toEntryArray().length > 0 ? reply : request);
        }
    }
}
