package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ServiceManager;

/**
 * The base of the view factories: a subclass builds the views it knows in {@link #buildContent} and
 * leaves the others to {@link #buildDefaultContent}.
 */
public abstract class ViewFactoryBase extends BaseModelHandler
{
    public ViewFactoryBase(ModelLookup container, ResourceState viewState, AddressableSource viewType,
        Locatable pathSegment, ProtectableComponent loader, ServiceManager flags)
    {
        super(container, viewState, viewType, pathSegment, loader, flags);
    }

    protected final NamedModel buildModel(ComponentId id, NamedStateHolder handle)
    {
        return buildContent(id, handle);
    }

    /** Builds the view of an identifier. */
    protected abstract NamedModel buildContent(ComponentId id, NamedStateHolder handle);

    /**
     * The views every factory serves: the logical component information is the factory's
     * component; other identifiers give null.
     */
    protected final NamedModel buildDefaultContent(ComponentId id, NamedStateHolder handle)
    {
        return id == ComponentId.logicalComponentInfoModel ? getIdentity() : null;
    }

    /** @return The component the views are for. */
    protected final ProtectableComponent getDefinition()
    {
        return getIdentity();
    }

    protected final ResourceState getResourceState()
    {
        return getController();
    }

    /** @return The source of the views' addresses. */
    protected final AddressableSource getViewType()
    {
        return getDomain();
    }
}
