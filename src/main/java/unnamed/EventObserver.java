/*
 * Empty marker interface extending EventListener for observer types.
 */
package unnamed;

import java.util.EventListener;

public interface EventObserver extends EventListener
{
}
