/*
 * Listener for ServiceResultEvent objects, each delivered through one onEvent call.
 */
package wmt.common.framework;

import java.util.EventListener;

public interface EventHandler extends EventListener {
    void onEvent(ServiceResultEvent event);
}
