package unnamed;

import wmt.common.framework.StatusListener;
import wmt.common.framework.ValueChangeEvent;

/**
 * Hands the queued results of a request queue on once its model has become valid.
 */
final class ReadyListener implements StatusListener {

    private final DeferredRequestQueue queue;

    ReadyListener(final DeferredRequestQueue queue) {
        this.queue = queue;
    }

    public final void onStatusChanged(final ValueChangeEvent event) {
        queue.flushPending();
    }
}
