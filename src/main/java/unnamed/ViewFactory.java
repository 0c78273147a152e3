package unnamed;

import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ServiceManager;
import wmt.common.framework.InterfaceType;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedModel;
import wmt.common.framework.AddressableSource;

/**
 * View factory that builds a table view for the table component and defers to the superclass
 * otherwise.
 */
public final class ViewFactory
    extends ViewFactoryBase
{
    /**
     * Constructor.
     *
     * @param container    parent module
     * @param viewState    view state
     * @param viewType     view type
     * @param pathSegment  path segment
     * @param loader       definition node
     * @param flags        instantiation flags
     */
    public ViewFactory(
        ModelLookup container, ResourceState viewState, AddressableSource viewType,
        Locatable pathSegment, ProtectableComponent loader, ServiceManager flags)
    {
        super(container, viewState, viewType, pathSegment, loader, flags);
    }

    /**
     * Instantiates a view by identifier.  Builds a table aggregate for the table identifier, and
     * defers to the default behavior of the superclass otherwise.
     *
     * @param id ID of view to instantiate
     * @return the instantiated view
     */
    protected final NamedModel buildContent(ComponentId id, NamedStateHolder handle)
    {
        // Parameter handle is the aspect that the table model and aggregate are built on.
        NamedModel content;

        // Compared by identity, so only the ComponentId.TABLE instance itself takes this branch.
        if(id == ComponentId.TABLE)
        {
            final NamedStateHolder aspect = handle;
            final ProtectableComponent definition = getDefinition();
            // The return value is discarded; only the call itself happens here.
            getResourceState();
            final ModelAggregate group = new ModelAggregate(aspect, definition, (byte)0);
            // The model refers back to the aggregate that holds it, so the group has to exist
            // before its model is set.
            group.setLoader(new AlarmDefinitionsLoader(aspect.getName(), getResourceState(), definition.getType(), group));

            content = group;
        }
        else
        {
            // Every other identifier is built by the base class.
            content = buildDefaultContent(id, handle);
        }
        return content;
    }
}
