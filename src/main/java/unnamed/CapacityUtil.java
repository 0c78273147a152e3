package unnamed;

import syviza.definition.CapacityType;

/**
 * Figures of a modem capacity type that its payload does not give.
 */
public final class CapacityUtil
{
    private CapacityUtil()
    {
    }

    /**
     * The wayside E1 tributaries a capacity type carries besides its payload: one for the types
     * named with "+E1" (such as 1xSTM1+E1), none for the others.
     */
    public static int framesFor(CapacityType type)
    {
        return type.getName().endsWith("+E1") ? 1 : 0;
    }
}
