package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.ModuleType;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectableComponent;

/**
 * Service that displays the primary, secondary and protection panels and their
 * corresponding controls.
 */
public final class ProtectedServiceGroup extends wmt.common.framework.MonitoringService implements
    ServiceView {

  static final String primaryTitle = AttributeKeys.PRIMARY_TITLE.format(false, new String[0]);

  static final String secondaryTitle = AttributeKeys.SECONDARY_TITLE.format(false, new String[0]);

  /** Protection panel or {@code null}. */
  final ServiceView protectionService;

  /** Secondary panel or {@code null}. */
  final ServiceView secondaryService;

  /** Primary panel. */
  final ServiceView primaryService;

  /** Protection panel container. */
  final ContentPanel protectionDelegate = new ContentPanel();

  /** Primary panel container. */
  final ContentPanel primaryDelegate = new ContentPanel();

  /** Secondary panel container. */
  final ContentPanel secondaryDelegate = new ContentPanel();

  /** Primary model, monitored for changes. */
  final ReportViewHandler primaryModel;

  final ProtectableComponent descriptor;

  private ProtectedServicePanel behavior;

  /**
   * Creates the service.
   * @param state service state.
   * @param primaryService primary panel.
   * @param secondaryService secondary panel or {@code null}.
   * @param protectionService protection panel or {@code null}.
   * @param factory protocol factory.
   * @param primaryModel primary model.
   * @param descriptor component descriptor.
   */
  public ProtectedServiceGroup(final NamedStateHolder state, final ServiceView primaryService,
      final ServiceView secondaryService, final ServiceView protectionService,
      final ProtocolFactory factory, final ReportViewHandler primaryModel, final ProtectableComponent descriptor) {

    super(state);

    this.primaryService = primaryService;
    this.secondaryService = secondaryService;
    this.protectionService = protectionService;
    this.descriptor = descriptor;

    // The service counts as available whatever the state of its dependencies.
    setAlwaysAvailable();

    addServiceDependencies(primaryService, false, false);
    // The secondary service is registered with different flags from the others and may be null, as
    // may the protection service.
    addServiceDependencies(secondaryService, false, true);
    addServiceDependencies(protectionService, false, false);
    addServiceDependencies(primaryModel, false, false);
    this.primaryModel = primaryModel;

    // Changes to these two models trigger onMonitoredModelChange, which forwards them to the
    // chosen strategy.
    addMonitoredModel(primaryModel);
    addMonitoredModel(protectionService);

    primaryDelegate.setName("primaryDelegate");
    secondaryDelegate.setName("secondaryDelegate");
    protectionDelegate.setName("protectionDelegate");

    bindDelegate(primaryDelegate, primaryService);
    bindDelegate(secondaryDelegate, secondaryService);
    bindDelegate(protectionDelegate, protectionService);

    // The strategy is chosen once here; later changes to the read-only flag or the module type do
    // not replace it.
    if (primaryModel.isReadOnly()) {
      if (descriptor.getType() == ModuleType.DEFAULT) {
        // A default-type read-only module is expected to have no secondary panel.
        assert secondaryService == null;
        behavior = new SecondaryStrategy(this, factory, primaryModel);
      } else
        behavior = new PrimaryOnlyStrategy(this);
    } else {
      // A writable model uses the secondary-only strategy whenever a secondary panel exists.
      final boolean hasRapidAccess = secondaryService != null;
      if (hasRapidAccess)
        behavior = new SecondaryOnlyStrategy(this);
      else
        behavior = new PrimaryOnlyStrategy(this);
    }

  }

  /**
   * {@inheritDoc}
   */
  protected void onPrepareService() {

    super.onPrepareService();
  }

  private void bindDelegate(final ContentPanel delegate,
      final ServiceView panelService) {

    // A null service leaves the default content in the container.
    if (panelService == null)
      delegate.showDefault();
    else
      delegate.setContent(panelService.getComponent());
  }

  /**
   * {@inheritDoc}
   */
  protected void onMonitoredModelChange(final ParameterEvent event) {

    behavior.execute();
  }

  public JComponent getComponent() {

    // The strategy object also serves as the displayed component.
    return behavior;
  }

  public String getTitle() {

    return descriptor.getID();
  }
}
