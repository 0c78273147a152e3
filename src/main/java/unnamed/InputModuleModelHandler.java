package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ServiceManager;

/**
 * The model handler of input modules: they have no models of their own, so only the logical
 * component info (the module's identity) is served.
 */
public final class InputModuleModelHandler extends AbstractProvider {

    public InputModuleModelHandler(ModelLookup context, ResourceState state, AddressableSource source, Locatable location,
            ProtectableComponent identity, ServiceManager manager) {
        super(context, state, source, location, identity, manager);
    }

    protected final NamedModel buildModel(ComponentId id, NamedStateHolder holder) {
        return createForKind(id);
    }
}
