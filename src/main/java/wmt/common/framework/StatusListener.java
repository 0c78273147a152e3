/*
 * Listener told of each ValueChangeEvent through onStatusChanged.
 */
package wmt.common.framework;

import java.util.EventListener;

public interface StatusListener extends EventListener {
    void onStatusChanged(ValueChangeEvent event);
}
