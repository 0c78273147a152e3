package unnamed;

import java.util.Iterator;
import java.util.Map;

import wmt.common.framework.ContextId;

/**
 * A device's protection pairings by protection context, looked up by a context they protect.
 */
public final class ProtectionInfoMap
{
    private final Map pairings;

    /**
     * @param pairings      The {@link ProtectionInfo}s by protection context.
     */
    public ProtectionInfoMap(Map pairings)
    {
        this.pairings = pairings;
    }

    /**
     * The pairing that has the context as its source or destination, or an unprotected
     * placeholder when none has.
     */
    public final ProtectionInfo getProtectionInfoByChild(ContextId child)
    {
        for (Iterator i = pairings.values().iterator(); i.hasNext();) {
            ProtectionInfo info = (ProtectionInfo) i.next();
            if (info.isProtectedBy(child)) {
                return info;
            }
        }
        return new ProtectionInfo(null);
    }
}
