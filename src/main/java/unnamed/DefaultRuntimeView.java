/*
 * A concrete AbstractComponentFactory with no behavior of its own; its constructor passes all six
 * collaborators unchanged to the superclass.
 */
package unnamed;

public final class DefaultRuntimeView
    extends AbstractComponentFactory
{
    public DefaultRuntimeView(ModelLookup context, ResourceState state,
        wmt.common.framework.AddressableSource addressProvider, wmt.common.framework.Locatable source,
        wmt.common.framework.ProtectableComponent security, 
        wmt.common.framework.ServiceManager registry) {
        super(context, state, addressProvider, source, security, registry);
    }

}
