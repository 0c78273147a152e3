package unnamed;

/**
 * The Ethernet switch of a card: its channels (ModelProvider) and, as RouteModel, the route list
 * the port settings panel lays out with the card's Ethernet mode as the selection
 * (auxPortAsyncCapabilityModel).
 */
public final class ScopedView extends ModelService implements ModelProvider, wmt.common.components.RouteModel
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

  public final LinkBundle getRouteList()
  {
    return scope;
  }

  /** The channels carry Ethernet: the Mbps rate type (guess). */
  public final boolean contains(wmt.common.framework.BitRateType type)
  {
    return type == wmt.common.framework.BitRateType.MBPS && scope.size() > 0;
  }

  /** A mode is allowed on a bus of known rate type (guess). */
  public final boolean isAllowed(Status mode, wmt.common.framework.BitRateType bus)
  {
    return mode != null && bus != null && bus != wmt.common.framework.BitRateType.UNKNOWN;
  }

  public final boolean isEmpty()
  {
    return scope.activeItems().length == 0;
  }

  /** The card's Ethernet mode; transparent until it is read. */
  public final Status getSelected()
  {
    portal.publishers.Publisher mode = scope.getInputOutput();
    return mode.hasValue() ? (Status) mode.getValue() : Status.transparentMode;
  }

  public final void select(Status mode)
  {
    scope.getInputOutput().setValue(mode);
  }
}
