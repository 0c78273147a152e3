package unnamed;

import java.awt.EventQueue;

/**
 * Hands the replies the device sends to their handlers on the event dispatch thread.
 */
final class LayerListenerManager
{
    /** Passes the request to the handler later, on the event dispatch thread. */
    final void forward(StateChangeHandler handler, StateChangeEvent request)
    {
        EventQueue.invokeLater(new RequestRunner(this, handler, request));
    }
}
