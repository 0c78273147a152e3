package unnamed;

public final class ScopedView extends ModelService implements ModelProvider
{
  private LinkBundle scope;

  protected final void update()
  {
    super.update();
  }

  public ScopedView(wmt.common.framework.NamedStateHolder stateHolder, ProtocolFactory factory, FrameworkNode
    node, wmt.common.framework.AlarmAvailabilityComponent component)
  {
    super(stateHolder, component);
    // The outputs of the bundle built here are registered as models of this service, so the bundle
    // must exist before addModels runs.
    scope = LinkBundle.create(node, factory);
    addModels(scope.collectOutputs());
  }

  public final LinkBundle count()
  {
    return scope;
  }
}
