package wmt.radiodist.app;

import wmt.common.framework.TrackerListener;
import wmt.common.framework.ProgressEvent;

/**
 * A listener on tracker events.
 */
final class TrackerEventListener implements TrackerListener {

    private ListenerRegistrar host;
    
    /**
     * Creates a new instance used to register with a tracker object.
     *
     * @param dad the registrar that owns this listener.
     */
    TrackerEventListener(final ListenerRegistrar dad) {
        host = dad;
    }

    public final void trackerEventArrived(final ProgressEvent evt) {
        // Only event types 2 to 5 are handled here. All other types are ignored.
        if (evt.getType() == 2 || evt.getType() == 3 || evt.getType() == 4 || evt.getType() == 5) {
            // An active rule key continues startup with 120. Otherwise 121 shows the error dialog.
            if (host.ruleKey.allValid()) {
                RadioWmtBuilderInternal.postEvent(host.owner, 120);
                return;
            }
            RadioWmtBuilderInternal.postEvent(host.owner, 121);
        }
    }
}
