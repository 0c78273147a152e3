/*
 * Models a single-channel protected component that links a primary and a secondary protectable
 * component under super protection. When either side is set, this object registers itself on that
 * side as its alternate model provider for SUPER_PROTECTION, so both sides are expected to be
 * ModelAware. A sub-component lookup tries this component first, then the primary, then the
 * secondary, and returns the first match or null.
 */
package wmt.common.framework;

import unnamed.AbstractRequestFactory;
import unnamed.ModelLookup;
import unnamed.ContextNameModel;
import unnamed.InterfaceType;
import unnamed.ModelAware;
import unnamed.ProtectionType;
import unnamed.Scope;

public final class LogicalSuperProtectedComponent extends AbstractProtectedComponent
    implements ModelAware
{
    public LogicalSuperProtectedComponent(final String name, final AddressableSource address,
            final AbstractRequestFactory requestFactory,
            final ModelLookup context,
            final Scope scope)
    {
        super(name, address, requestFactory, context, scope);
    }

    public final void setPrimary(final ProtectableComponent primaryComponent)
    {
        // With assertions enabled, a primary that is not ModelAware fails here, and the message
        // names the object and its class.
        assert primaryComponent instanceof ModelAware : primaryComponent + " " + primaryComponent.getClass();
        super.setPrimary(primaryComponent);

        // The component is read back through the getter after super.setPrimary, so the
        // registration lands on the component the superclass now holds.
        getPrimaryComponent().addAlternateModelProvider(ProtectionType.SUPER_PROTECTION, this);
    }

    public final void setSecondary(final NamedItem location,
        final ProtectableComponent secondaryComponent)
    {
        assert secondaryComponent instanceof ModelAware;
        super.setSecondary(location, secondaryComponent);

        getSecondaryComponent().addAlternateModelProvider(ProtectionType.SUPER_PROTECTION, this);
    }

    public final ModuleType getType()
    {
        return ModuleType.CLOCK;
    }

    /**
     * Reports exactly one channel; the channel methods below check their index with
     * ensureIndexValid before answering.
     */
    public final int getTotalChannelCount()
    {
        return 1;
    }

    public final InterfaceType getChannelInterfaceType(final int relativeChannel)
    {
        ensureIndexValid(relativeChannel);
        return InterfaceType.fromDigit(getPrimaryPhysicalLocation());
    }

    public final String getChannelName(final int relativeChannel)
    {
        ensureIndexValid(relativeChannel);
        // The name is the titled custom name with the ID, followed by " NMS".
        return ContextNameModel.titleWithSuffix(getCustomName(), getID()) + " NMS";
    }

    public final ProtectableComponent getMatchingSubComponent(
        final String str, final ModuleType moduletype)
    {
        ProtectableComponent sub;
        if ((sub = super.getMatchingSubComponent(str, moduletype)) != null) {
            return sub;
        }
        // The casts rely on the ModelAware assertions in the setters, and both sides must have
        // been set before this lookup runs.
        if ((sub = ((ModelAware) getPrimaryComponent()).getMatchingSubComponent(str, moduletype)) != null) {
            return sub;
        }
        if ((sub = ((ModelAware) getSecondaryComponent()).getMatchingSubComponent(str, moduletype)) != null) {
            return sub;
        }
        return null;
    }
}
