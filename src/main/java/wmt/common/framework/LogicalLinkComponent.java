/*
 * Models a protected component that carries exactly one channel, named after the component with an
 * NMS suffix. The primary and secondary members must both be SourceMarker instances, checked by
 * assertion before the base class stores them. The module type follows the protection state.
 */
package wmt.common.framework;

import unnamed.AbstractRequestFactory;
import unnamed.ModelLookup;
import unnamed.ContextNameModel;
import unnamed.InterfaceType;
import unnamed.ModelAware;
import unnamed.Scope;
import unnamed.SourceMarker;

/**
 * Protected component exposing a single NMS channel.
 */
public final class LogicalLinkComponent extends AbstractProtectedComponent
        implements ModelAware {
    public LogicalLinkComponent(String name, AddressableSource customNames,
            AbstractRequestFactory readyStructMap, ModelLookup types,
            Scope address) {
        super(name, customNames, readyStructMap, types, address);
    }

    public final void setPrimary(ProtectableComponent primary) {
        assert (primary instanceof SourceMarker) : primary + " "
                + primary.getClass();

        super.setPrimary(primary);
    }

    public final void setSecondary(NamedItem target,
            ProtectableComponent secondary) {
        assert (secondary instanceof SourceMarker) : secondary + " "
                + secondary.getClass();

        super.setSecondary(target, secondary);
    }

    /**
     * PROTECTION while the base reports the component as protected, DEFAULT otherwise.
     */
    public final ModuleType getType() {
        return this.isProtected() ? ModuleType.PROTECTION
                : ModuleType.DEFAULT;
    }

    public final int getTotalChannelCount() {
        return 1;
    }

    /**
     * The channel index is checked first. The interface type then comes from the primary physical
     * location, whichever channel is asked for.
     */
    public final InterfaceType getChannelInterfaceType(int channel) {
        ensureIndexValid(channel);
        return InterfaceType.fromDigit(this.getPrimaryPhysicalLocation());
    }

    /**
     * After the index check, builds the name from the custom name and ID via titleWithSuffix, with
     * " NMS" appended.
     */
    public final String getChannelName(int channel) {
        ensureIndexValid(channel);
        return ContextNameModel.titleWithSuffix(super
                .getCustomName(), super.getID())
                + " NMS";
    }

}
