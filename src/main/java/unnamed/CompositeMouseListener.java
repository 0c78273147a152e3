/*
 * Fans each mouse event out, with the same listener and map, to every handler in its list, in list
 * order.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeMouseListener implements MouseEventHandler {
    private List handlers = (new ArrayList());
    
    public final void handleMouseEvent
        (ValueChangeListener2 listener,
         MouseEvent event, BidirectionalMap map) {
        Iterator iterator = handlers.iterator();
        while (iterator.hasNext()) {
            MouseEventHandler handler
                = (MouseEventHandler) iterator.next();
            // A handler that throws ends the loop, so later handlers miss that event.
            handler.handleMouseEvent(listener, event, map);
        }
    }
}
