/*
 * Maps a module type to a display string in two ways. The two-argument resolve gives a role label,
 * and the one-argument resolve gives a kind label. Most results are AttributeKeys entries
 * formatted with no arguments; the role mapping also returns two literal strings. The channel
 * option given at construction changes the result only for ETH_B.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/** An implementation of {@link NameResolver} that resolves names based on the module type. */
public final class CategoryNameResolver implements NameResolver
{

    public CategoryNameResolver(ChannelOption mode)
    {
        this.mode = mode;
    }

    public final String resolve(final ModuleType kind, final ContextId id)
    {
        // DAC, NSM and TDM_SPARE all share the same role label.
        if(kind == ModuleType.DAC || kind == ModuleType.NSM || kind == ModuleType.TDM_SPARE)
            return AttributeKeys.DAC_ROLE.format(false, new String[0]);
        if(kind == ModuleType.DAC_GE)
            return AttributeKeys.DAC_GE_ROLE.format(false, new String[0]);
        // DAC_GE3 gets the same role label as DAC_GE.
        if(kind == ModuleType.DAC_GE3)
            return AttributeKeys.DAC_GE_ROLE.format(false, new String[0]);
        if(kind == ModuleType.DAC_ES)
            return AttributeKeys.DAC_ES_ROLE.format(false, new String[0]);
        // ETH_B gets the GE role only when the constructor's mode is IDU300_GE_20X_OPTION; any
        // other mode gives the Ethernet role.
        if(kind == ModuleType.ETH_B)
            return mode == ModuleHardwareType.IDU300_GE_20X_OPTION ? AttributeKeys.DAC_GE_ROLE.format(false, new String[0]) : AttributeKeys.ETH_ROLE.format(false, new String[0]);
        if(kind == ModuleType.AUX || kind == ModuleType.AUX_B)
            return "Aux";
        if(kind == ModuleType.FAN)
            return AttributeKeys.FAN_ROLE.format(false, new String[0]);
        if(kind == ModuleType.DEFAULT || kind == ModuleType.RAC || kind == ModuleType.RAC_SPE)
            return AttributeKeys.DEFAULT_MODULE.format(false, new String[0]);
        if(kind == ModuleType.NCC)
            return "IDU";
        // Unlisted types fall back to the generic role. When assertions are enabled, the assert
        // throws AssertionError before this value is returned.
        String role = AttributeKeys.OTHER_ROLE.format(false, new String[0]);
        assert false : "What is a " + kind + " anyway?";
        return role;
    }

    public final String resolve(final ModuleType t)
    {
        if(t == ModuleType.DAC)
            return AttributeKeys.DAC_KIND.format(false, new String[0]);
        if(t == ModuleType.DAC_ES || t == ModuleType.DAC_GE || t == ModuleType.DAC_GE3)
            return AttributeKeys.DAC_VARIANT_KIND.format(false, new String[0]);
        // isRac is tested before the ODU, DEFAULT, NCC, AUX and FAN checks, so for any type that
        // isRac accepts, the RAC kind wins over those later cases.
        if(t.isRac())
            return AttributeKeys.RAC_KIND.format(false, new String[0]);
        if(t == ModuleType.ODU) return AttributeKeys.ODU_KIND.format(false, new String[0]);
        if(t == ModuleType.DEFAULT)
            return AttributeKeys.DEFAULT_MODULE.format(false, new String[0]);
        if(t == ModuleType.NCC)
            return AttributeKeys.NCC_KIND.format(false, new String[0]);
        if(t == ModuleType.AUX)
            return AttributeKeys.AUX_KIND.format(false, new String[0]);
        // AUX_B is not matched here, unlike in the role mapping, so it gets the generic kind.
        if(t == ModuleType.FAN)
            return AttributeKeys.FAN_KIND.format(false, new String[0]);
        else
            return AttributeKeys.OTHER_KIND.format(false, new String[0]);
    }

    /**
     * Read only when resolving the role of ETH_B.
     */
    private final ChannelOption mode;

}
