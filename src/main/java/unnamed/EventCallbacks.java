/*
 * Adds to EventHandler a callback that takes an active flag and an event id, plus a clear2 method.
 */
package unnamed;

import wmt.common.framework.EventHandler;
import wmt.common.framework.EventOID;

public interface EventCallbacks
   extends EventHandler
{
    void onEvent( boolean active, EventOID eventId);

    void clear2();
}
