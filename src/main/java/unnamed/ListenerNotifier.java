/*
 * Sends one connection status to the listeners of an IncomingConnectionHandler, working as a
 * Runnable.
 */
package unnamed;

import java.util.Iterator;

/**
   * Notifies the handler's listeners of a connection status.
   */
final class ListenerNotifier
   implements Runnable
{
   private ConnectionStatus callback;
   private IncomingConnectionHandler source;

   ListenerNotifier( IncomingConnectionHandler handler, ConnectionStatus status)
   {
      source = handler;
      callback = status;
   }

   public final void run()
   {
      // A single event is built and shared by all listeners. Its source is this runnable, not the
      // handler.
      ConnectionStateEvent event = new ConnectionStateEvent(this, callback);

      Iterator listeners = source.pending.iterator();

      while (listeners.hasNext())
      {
         ConnectionStateListener listener;
         // Each element of the handler's pending collection must be a ConnectionStateListener, or
         // the cast throws.
         listener = (ConnectionStateListener) listeners.next();
         listener.onValueChanged(event);
      }
   }
}
