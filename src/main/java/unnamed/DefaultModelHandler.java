package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ServiceManager;

/**
 * The handler for components without models of their own: it serves only the logical component
 * info, answered with the component's identity; other kinds give null.
 */
public final class DefaultModelHandler extends AbstractProvider {

    public DefaultModelHandler(ModelLookup context, ResourceState state, AddressableSource source, Locatable location,
            ProtectableComponent identity, ServiceManager manager) {
        super(context, state, source, location, identity, manager);
    }

    protected final NamedModel buildModel(ComponentId id, NamedStateHolder holder) {
        // A protection set (the component of a plain or protected pair) keeps its pair in step (guess).
        if (id == ComponentId.linkSynchroniserModel && getIdentity() instanceof wmt.common.framework.ProtectedPair) {
            return new wmt.common.framework.ProtectionMonitor(holder, (wmt.common.framework.ProtectedPair) getIdentity());
        }
        return createForKind(id);
    }
}
