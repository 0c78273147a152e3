/*
 * Event listener that receives IndexedEvent callbacks.
 */
package wmt.common.framework;

import java.util.EventListener;

public interface ModelEventListener extends EventListener
{
   void onEvent(IndexedEvent event);
}
