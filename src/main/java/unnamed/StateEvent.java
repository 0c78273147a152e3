/*
 * An event that carries only its source object and no other data.
 */
package unnamed;

import java.util.EventObject;

public final class StateEvent extends EventObject
{
    public StateEvent(Object source)
    {
        super(source);
    }
}
