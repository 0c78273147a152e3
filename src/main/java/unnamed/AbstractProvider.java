/*
 * Model handler base that passes every constructor argument to its superclass and lets subclasses
 * map the logical component info model kind to this handler's identity.
 */
package unnamed;

public abstract class AbstractProvider extends BaseModelHandler
{
  /**
   * Creates a new instance, passing all arguments to the superclass.
   */
  public AbstractProvider(ModelLookup context, ResourceState state, wmt.common.framework.AddressableSource source, wmt.common.framework.Locatable locateable, wmt.common.framework.ProtectableComponent id,
      wmt.common.framework.ServiceManager manager)
  {
    super(context, state, source, locateable, id, manager);
  }

  protected final wmt.common.framework.NamedModel createForKind(ComponentId kind)
  {
    // Kinds are compared by reference, so every other kind, including null, yields null.
    if (kind == ComponentId.logicalComponentInfoModel) {
      return getIdentity();
    }
    return null;
  }
}
