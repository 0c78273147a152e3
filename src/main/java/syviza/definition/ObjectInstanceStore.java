package syviza.definition;

import wmt.common.framework.ObjectDefinitionCache;

/**
 * The object definitions the client holds, as used by the sessions it opens.
 */
public final class ObjectInstanceStore
{
    private ObjectInstanceStore()
    {
    }

    /**
     * Takes the definitions held now as those of the session being set up, so they are not
     * checked against the device again while it runs.
     */
    public static void commit()
    {
        ObjectDefinitionCache.getInstance().setVerified(true);
    }
}
