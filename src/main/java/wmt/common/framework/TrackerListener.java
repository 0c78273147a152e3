package wmt.common.framework;

import java.util.EventListener;

/**
 * Told of the progress of a tracked request: subscribing to models, connecting, committing.
 */
public interface TrackerListener extends EventListener {

    /**
     * @param event the progress; its type tells the stage reached.
     */
    void trackerEventArrived(ProgressEvent event);
}
