/*
 * Resolves a module type to a substitute from a static table that is filled once when the class
 * loads, and returns the type itself when the table has no entry for it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.ModuleType;

public final class AliasResolver
{
    private static final Map substitutions = new HashMap();

    public static ModuleType resolveAlias(ModuleType type)
    {
        ModuleType result = (ModuleType)substitutions.get(type);
        if (result == null)
            return type;
        else
            return result;
    }

    static
    {
        substitutions.put(ModuleType.ETH_A, ModuleType.DAC_GE3);
    }
}
