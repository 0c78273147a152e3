/*
 * Holds an array of protectable components together with a name; both are fixed at construction.
 */
package unnamed;

import wmt.common.framework.ProtectableComponent;

public final class ProtectionSetResult
{
    public ProtectionSetResult( ProtectableComponent[] pcs, String name )
    {
        super();

        this.components = pcs;
        this.name = name;
    }


    public final ProtectableComponent[] getItems()
    {
        // The stored array itself is returned, so a caller's changes are seen by every holder of
        // this result.
        return this.components;
    }


    public final String getName()
    {
        return this.name;
    }


    private final String name;
    private final ProtectableComponent[] components;
}
