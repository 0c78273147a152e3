/*
 * Event listener that is notified with a FlagEvent through its single method.
 */
package unnamed;

import java.util.EventListener;

public interface ValueListener
    extends EventListener
{

    public abstract void handle(FlagEvent event);
}
