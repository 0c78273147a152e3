/*
 * Builds a Swing settings panel for a port with two rate rows (primary and secondary), a failure
 * detection mode combo box, three option checkboxes, a tabbed mode and settings area, and several
 * warning labels. The constructor lays everything out once and leaves the grouped components
 * disabled. onUpdate then fetches the six models listed in keys, builds a Scope from the session
 * state and the described component, binds the widgets to publishers from that scope and rebuilds
 * the replaceable sub-panels. onModelChanged reacts to each of four models by enabling, showing or
 * refreshing parts of the panel. handleAction writes checkbox and combo changes back to the flow
 * control model.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import portal.config.circuits.CircuitModel;
import portal.config.circuits.CircuitSupport;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.ThresholdPublisher;
import portal.publishers.ThresholdTest;
import portal.publishers.Constant;
import portal.ui.widgets.LabelField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.SlotSelectorWidget;
import portal.ui.widgets.StatusWidget;
import portal.ui.widgets.WarningBinder;
import wmt.common.components.ChannelInfo;
import wmt.common.components.ConfigSource;
import wmt.common.components.RouteModel;
import wmt.common.components.ToggleControl;
import wmt.common.framework.Category;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.Attributes;

public final class DacGePortSettingsPanel
  extends BasePanel
  implements PanelProvider
{
  /**
   * These model references stay null until onUpdate assigns them; onModelChanged dereferences them
   * without checks, so it must not run before onUpdate.
   */
  private ChannelInfo busModel = null;
  private RouteModel linkModel = null;
  /**
   * Assigned near the start of onUpdate, earlier than the other three models, because the bindings
   * that follow in onUpdate run against it.
   */
  ToggleControl flowControlModel = null;
  private ConfigSource connectionModel = null;
  /**
   * Shared mnemonic registry; the copies made with new MnemonicManager(this.gridBuilder) for
   * sub-panels are built from it, and its keys '1' to '6' are reserved before any label or
   * checkbox is registered.
   */
  private final MnemonicManager gridBuilder = new MnemonicManager();
  private final JLabel primaryLabel = new JLabel();
  private final JLabel secondaryLabel = new JLabel();
  final SlotSelectorWidget primaryField = new SlotSelectorWidget();
  private final SlotSelectorWidget secondaryField = new SlotSelectorWidget();
  /**
   * Exactly two fields, one per channel row: index 0 sits beside the primary row and index 1
   * beside the secondary row, and onUpdate binds field i to channel publisher i.
   */
  final LabelField[] labelFields = { new LabelField(Messages.labelFieldCaption.format(false, new String[0]), ""), new LabelField(Messages.labelFieldCaption.format(false, new String[0]), "") };
  
  private final JPanel detailsPanel = new JPanel(new BorderLayout());
  private final ComponentBinder dataWidget = new ComponentBinder();
  private final JLabel modeLabel = new JLabel();
  private final ModePanel modePanel = new ModePanel();
  private final PortCapacityTable topPanel = new PortCapacityTable(false);
  private final Container2 configPanel = new Container2();
  private final JLabel nameLabel = new JLabel();
  private final JLabel valueLabel = new JLabel();
  private final JLabel descriptionLabel = new JLabel(Messages.descriptionText.format(false, new String[0]));
  private final DecimalSpinner listView = new DecimalSpinner();
  private final JLabel comboLabel = new JLabel(Messages.detectionModeLabel.format(false, new String[0]));
  final FilteredComboBox modeCombo = new FilteredComboBox();
  private final JLabel zeroCapacityLabel = new JLabel();
  private final JLabel incompatibleLabel = new JLabel();
  private final SlotSelectorWidget rateField = new SlotSelectorWidget(Messages.rateFieldLabel, CharacterCache.valueOf('z'), 0);
  final JCheckBox flowControlBox = new JCheckBox();
  final JCheckBox addressLearningBox = new JCheckBox();
  final JCheckBox linkStatusBox = new JCheckBox();
  private final Container2 checkPanel = new Container2();
  private final ActionListener actionListener;
  private final JPanel settingsPanel = new JPanel();
  final StatusWidget primaryControl = new StatusWidget(null);
  private final StatusWidget secondaryControl = new StatusWidget(null);
  private EthernetSettingsPanel learnPanel;
  private RatePanel statusPanel;
  private final Container2 leftPanel = new Container2(new BorderLayout());
  private final Container2 rightPanel = new Container2(new BorderLayout());
  private final Container2 buttonPanel = new Container2(new GridBagLayout());
  private final JPanel spacerPanel = new JPanel();
  private final ValidatedValueRenderer handler = new ValidatedValueRenderer();
  private final Container2 tabPanel = new Container2();
  JTabbedPane tabs = new JTabbedPane();
  JPanel centerPanel = new JPanel(new BorderLayout());
  private final ComponentBinder listWidget = new ComponentBinder();
  JPanel eventPanel = new JPanel(new BorderLayout());
  private RestoreTimerSelector summary;
  private final ComponentBinder routeWidget = new ComponentBinder();
  private WarningBinder chartWidget = new WarningBinder();
  private final ContextBinder dispatcher2 = new ContextBinder();
  /**
   * Collects every component whose enabled state follows model validity; the constructor starts
   * the whole group disabled, and onModelChanged and onEnabledChanged re-enable it only when the
   * bus, link and flow control models are all valid.
   */
  private final ComponentValidityGroup componentGroup = new ComponentValidityGroup();
  private static final ModelDescriptor busModelKey = new ModelDescriptor(ComponentId.allComponentsModel, ProtectionType.LEVEL_C);
  private static final ModelDescriptor linkModelKey = new ModelDescriptor(ComponentId.auxPortAsyncCapabilityModel, ProtectionType.LEVEL_C);
  private static final ModelDescriptor flowControlKey = new ModelDescriptor(ComponentId.ethernetPortViewModel, ProtectionType.LEVEL_C);
  private static final ModelDescriptor connectionKey = new ModelDescriptor(ComponentId.ethernetRstpViewModel, ProtectionType.LEVEL_C);
  /**
   * The models this panel needs, in the order returned by createComponents; onUpdate looks up each
   * one by the same descriptor and rejects the update if any is null.
   */
  private static final ModelDescriptor[] keys = { busModelKey, linkModelKey, connectionKey, flowControlKey, TabbedDetailPanel.SECOND_PAGE, TabbedDetailPanel.FIRST_PAGE };
  
  protected final ModelDescriptor[] createComponents()
  {
    return keys;
  }
  
  protected static final String title = Messages.panelTitle.format(false, new String[0]);
  private static final SavedStatesKey helpLink = new SavedStatesKey();
  
  public DacGePortSettingsPanel()
  {
    // Must run before any registerLabel or registerCheckBox call below so the reserved mnemonic
    // keys are already taken.
    createComponentsLayoutGrid();
    this.learnPanel = new EthernetSettingsPanel();
    this.statusPanel = new RatePanel();
    this.componentGroup.addComponent(this.labelFields[0].getView());
    this.componentGroup.addComponent(this.labelFields[1].getView());
    this.componentGroup.addComponent(this.flowControlBox);
    this.componentGroup.addComponent(this.addressLearningBox);
    this.componentGroup.addComponent(this.linkStatusBox);
    this.componentGroup.addComponent(this.handler);
    this.componentGroup.addComponent(this.leftPanel);
    this.componentGroup.addComponent(this.rightPanel);
    this.componentGroup.addComponent(this.primaryLabel);
    this.componentGroup.addComponent(this.secondaryLabel);
    this.componentGroup.addComponent(this.modeLabel);
    this.componentGroup.addComponent(this.configPanel);
    this.componentGroup.addComponent(this.comboLabel);
    this.componentGroup.addComponent(this.modeCombo);
    this.componentGroup.addComponent(this.buttonPanel);
    this.componentGroup.addComponent(this.zeroCapacityLabel);
    this.componentGroup.addComponent(this.incompatibleLabel);
    this.componentGroup.addComponent(this.learnPanel.getComponent());
    this.componentGroup.addComponent(this.statusPanel.getComponent());
    this.componentGroup.addComponent(this.checkPanel);
    
    // All grouped components start disabled and stay so until the models are reported valid.
    this.componentGroup.setEnabledState(false);
    
    this.primaryLabel.setText(Messages.primaryLabelText.format(false, new String[0]));
    this.primaryLabel.setLabelFor(this.primaryField.getCombo().getEditor().getComponent(0));
    this.gridBuilder.registerLabel(this.primaryLabel, 78);
    
    this.secondaryLabel.setText(Messages.secondaryLabelText.format(false, new String[0]));
    this.secondaryLabel.setLabelFor(this.secondaryField.getCombo().getEditor().getComponent(0));
    this.gridBuilder.registerLabel(this.secondaryLabel, 76);
    
    this.modeLabel.setText(Messages.modeLabelText.format(false, new String[0]));
    this.modeLabel.setLabelFor(this.modePanel.getView());
    this.gridBuilder.registerLabel(this.modeLabel, 80);
    
    this.flowControlBox.setText(Messages.flowControlText.format(false, new String[0]));
    this.gridBuilder.registerCheckBox(this.flowControlBox, 87, true);
    this.flowControlBox.setName("flowControlCheck");
    
    this.addressLearningBox.setText(Messages.addressLearningText.format(false, new String[0]));
    this.gridBuilder.registerCheckBox(this.addressLearningBox, 71, true);
    this.addressLearningBox.setName("addressLearningCheck");
    
    this.linkStatusBox.setText(Messages.linkStatusPropText.format(false, new String[0]));
    this.gridBuilder.registerCheckBox(this.linkStatusBox, 107, true);
    this.linkStatusBox.setName("linkStatusPropCheck");
    // Hidden until the flow control model reports isReady in onModelChanged.
    this.linkStatusBox.setVisible(false);
    
    // Both warning labels start hidden; the bus branch of onModelChanged shows them when the bus
    // has no columns or is not visible.
    this.zeroCapacityLabel.setVisible(false);
    this.zeroCapacityLabel.setIcon(ActionIcons.WARNING.loadIcon(this, false));
    this.zeroCapacityLabel.setText(Messages.zeroCapacityWarning.format(false, new String[0]));
    this.zeroCapacityLabel.setName("zeroCapacityWarningLabel");
    
    this.incompatibleLabel.setVisible(false);
    this.incompatibleLabel.setIcon(ActionIcons.WARNING.loadIcon(this, false));
    this.incompatibleLabel.setName("incompatibleBusConfiguationLabel");
    
    this.nameLabel.setText(Messages.nameLabelText.format(false, new String[0]));
    
    // The combo holds exactly these three modes, which lets handleAction cast the selected item to
    // FailureDetectionMode.
    this.modeCombo.setModel(new DefaultComboBoxModel(new FailureDetectionMode[] { FailureDetectionMode.NO_DETECTION, FailureDetectionMode.RAPID_DETECTION, FailureDetectionMode.RAPID_PROTECTION }));
    this.comboLabel.setLabelFor(this.modeCombo);
    new MnemonicManager(this.gridBuilder).registerLabel(this.comboLabel, 82);
    
    this.learnPanel.getComponent().setVisible(false);
    this.learnPanel.configureLabels(new MnemonicManager(this.gridBuilder));
    
    new MnemonicManager(this.gridBuilder);
    // The tooltip is wrapped in a fixed 240-pixel HTML table cell so long text wraps instead of
    // stretching the tooltip.
    String str = "<html><table><tr><td width=\"240\">" + Messages.detectionTooltipIntro.format(false, new String[0]) + " " + "'" + FailureDetectionMode.NO_DETECTION.getName() + Messages.detectionTooltipMiddle.format(false, new String[0]) + Messages.detectionTooltipEnd.format(false, new String[0]) + "</td></tr></table></html>";
    
    str = StringUtils.formatTooltip(str);
    
    this.modeCombo.setToolTipText(str);
    
    this.configPanel.setLayout(new GridBagLayout());
    this.configPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(Messages.configPanelTitle.format(false, new String[0])), BorderFactory.createEmptyBorder(6, 6, 6, 6)));
    this.configPanel.setSize(200, 200);
    this.configPanel.add(this.nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 6, 3, 3), 0, 0));
    this.configPanel.add(this.valueLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 3, 3, 6), 0, 0));
    this.configPanel.add(this.descriptionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 6, 6, 3), 0, 0));
    this.configPanel.add(this.listView, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 6, 6), 0, 0));
    
    this.tabPanel.setLayout(new GridBagLayout());
    // The capacity table spans two columns and two rows and fills them; the configuration box sits
    // to its right at column 2.
    this.tabPanel.add(this.topPanel.getComponent(), new GridBagBuilder(0, 0, (byte)0).span(2, 2).fillBoth().build());
    
    this.tabPanel.add(this.configPanel, new GridBagBuilder(2, 0, (byte)0).build());
    
    this.tabs.setBorder(BorderFactory.createEmptyBorder());
    // The settings tab is added at index 1 here, but onModelChanged removes it and reinserts it at
    // index 1 depending on the connection model's flag.
    this.tabs.addTab(Messages.modeTabTitle.format(false, new String[0]), this.modePanel.getView());
    this.tabs.addTab(Messages.settingsTabTitle.format(false, new String[0]), this.tabPanel);
    
    this.settingsPanel.setLayout(new GridBagLayout());
    // Row 0 of the settings panel is reserved for the incompatible-bus warning across three
    // columns, which is why the channel rows start at row 1.
    this.settingsPanel.add(this.incompatibleLabel, new GridBagConstraints(0, 0, 3, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 12, 0), 0, 0));
    
    this.settingsPanel.setBorder(BorderFactory.createTitledBorder(Messages.settingsPanelTitle.format(false, new String[0])));
    // This view is added again with grid constraints by the second addRow call below;
    // Container.add moves a component that is already present, so its final place is the one
    // addRow gives it.
    this.settingsPanel.add(this.labelFields[1].getView());
    
    // addRow returns row + 2, so the primary row lands on row 1 and the secondary on row 3. The
    // zero-capacity warning then takes row 5 (rowIx becomes 6), and the spacer sits at row 6,
    // column 3.
    int rowIx = 1;
    rowIx = addRow(rowIx, this.primaryLabel, this.primaryField, this.primaryControl, this.labelFields[0].getView());
    rowIx = addRow(rowIx, this.secondaryLabel, this.secondaryField, this.secondaryControl, this.labelFields[1].getView());
    this.settingsPanel.add(this.zeroCapacityLabel, new GridBagConstraints(0, rowIx++, GridBagConstraints.REMAINDER, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 12, 0), 0, 0));
    // The 140-pixel internal horizontal padding keeps column 3 wide enough for the label fields
    // even when they are empty.
    this.settingsPanel.add(this.spacerPanel, new GridBagConstraints(3, rowIx, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 140, 0));
    
    this.buttonPanel.add(this.comboLabel, new GridBagBuilder(0, 0, (byte)0).alignTop().build());
    this.buttonPanel.add(this.modeCombo, new GridBagBuilder(0, 1, (byte)0).insets(0, 12, 0, 6).build());
    
    this.checkPanel.setLayout(new GridBagLayout());
    
    this.checkPanel.add(this.rateField.getLabel(), new GridBagConstraints(4, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 12), 0, 0));
    
    this.checkPanel.add(this.rateField.getComponent(), new GridBagConstraints(5, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 12), 0, 0));
    
    // Flow control and address learning each span two columns at 0 and 2, the rate label and field
    // take columns 4 and 5, and the link status box takes 6; the restore timer panel goes below on
    // row 2.
    this.checkPanel.add(this.flowControlBox, new GridBagConstraints(0, 1, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 24), 0, 0));
    this.checkPanel.add(this.addressLearningBox, new GridBagConstraints(2, 1, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 24), 0, 0));
    
    this.checkPanel.add(this.linkStatusBox, new GridBagConstraints(6, 1, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 24), 0, 0));
    this.checkPanel.add(this.eventPanel, new GridBagConstraints(0, 2, 3, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 4, 0, 0), 0, 0));
    
    setLayout(new GridBagLayout());
    
    add(this.leftPanel, new GridBagConstraints(0, 0, 1, 2, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
    
    add(this.settingsPanel, new GridBagConstraints(0, 2, 1, 2, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
    
    // Both optional panels are placed with the same builder position; which one shows is decided
    // by the link branch of onModelChanged.
    add(this.learnPanel.getComponent(), new GridBagBuilder(2, 0, (byte)0).fillVertical().anchorNorth().growY().insets(0, 0, 6, 12).lastInRow().build());
    
    add(this.statusPanel.getComponent(), new GridBagBuilder(2, 0, (byte)0).fillVertical().anchorNorth().growY().insets(0, 0, 6, 12).lastInRow().build());
    
    add(this.rightPanel, new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
    
    add(this.buttonPanel, new GridBagConstraints(2, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
    // The mode label and tabs span all three columns below the upper grid rows.
    add(this.modeLabel, new GridBagConstraints(0, 8, 3, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    
    add(this.tabs, new GridBagConstraints(0, 9, 3, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
    
    add(this.checkPanel, new GridBagConstraints(0, 11, 3, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // Shares row 11 with checkPanel but has weighty 1.0, so this row takes the extra vertical
    // space while the NORTHWEST anchor keeps checkPanel at its top.
    add(new SpacerPanel(), new GridBagConstraints(0, 11, 3, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    
    // Created once here and attached or detached only by activate and deactivate.
    this.actionListener = new EventForwarder(this);
    this.handler.setDefaultIcon(ActionIcons.defaultIcon.loadIcon(this, false));
    this.handler.setCategoryIcon(Category.FIRST, ActionIcons.firstCategoryIcon.loadIcon(this, false));
  }
  
  /**
   * Called with a set holding every model in keys; the first null model aborts the update before
   * any binding changes.
   */
  public final void onUpdate(ModelSet models)
  {
    ChannelInfo bus = (ChannelInfo)models.getModel(busModelKey);
    RouteModel link = (RouteModel)models.getModel(linkModelKey);
    ToggleControl flowControl = (ToggleControl)models.getModel(flowControlKey);
    ConfigSource connection = (ConfigSource)models.getModel(connectionKey);
    ManagedSession session = (ManagedSession)models.getModel(TabbedDetailPanel.FIRST_PAGE);
    ProtectableComponent watcher = (ProtectableComponent)models.getModel(TabbedDetailPanel.SECOND_PAGE);
    // Fails the whole update if any of the six models is missing, so none of the bindings below
    // run with a partial set.
    Preconditions.requireNonNull(new Object[] { bus, link, flowControl, connection, session, watcher });
    ProtocolFactory factory = session.getState();
    FrameworkNode node = CircuitModel.describeComponent(watcher);
    // Every publisher bound below is taken from this one scope, built from the session's protocol
    // state and the described component.
    Scope scope = new Scope(factory, node);
    Publisher radioStatus = RadioRecordPublisherFactory.createRadioStatus(scope);
    Publisher portStatus = RadioRecordPublisherFactory.createPortStatus(scope);
    this.flowControlModel = flowControl;
    this.rateField.setColumns(5);
    this.rateField.bind(radioStatus, portStatus, null, RadioRecordPublisherFactory.createPortRadioPublisher(scope));
    this.learnPanel.bindPublishers(scope);
    this.statusPanel.update(factory, node);
    // True whenever the radio status and port status values are not equal; the warning binder
    // attaches to the rate label and field with it.
    Publisher ratesDiffer = BooleanNegation.negate(EqualityFunction.of(radioStatus, portStatus));
    this.chartWidget.bind(ratesDiffer, this, this.rateField.getLabel(), this.rateField.getComponent());
    this.modePanel.bind(scope);
    this.topPanel.bind(scope);
    Publisher rstpPublisher = scope.getTable(Attributes.rstpModel);
    Publisher primaryState = scope.getPublisher(Attributes.primaryRouteState);
    ThresholdPublisher primaryRoute = new ThresholdPublisher(primaryState, new ThresholdTest(1, 0));
    Publisher secondaryState = scope.getPublisher(Attributes.secondaryRouteState);
    ThresholdPublisher secondaryRoute = new ThresholdPublisher(secondaryState, new ThresholdTest(1, 0));
    Publisher enabledState = scope.getPublisher(Attributes.routeEnabledState);
    Publisher routeEnabled = ThresholdTest.of(enabledState);
    this.dispatcher2.bind(scope, helpLink, this, new NodeValueHolder(scope));
    this.listWidget.bind(rstpPublisher, this, new EthernetRstpModelUpdater(this, rstpPublisher));
    // Each replaceable container is cleared before its new content is added, so repeated onUpdate
    // calls replace rather than stack sub-panels.
    this.centerPanel.removeAll();
    this.centerPanel.add(new ChannelSettingsTable(scope).getPanel(), "Center");
    this.routeWidget.bind(new Publisher[] { primaryRoute, secondaryRoute, routeEnabled }, this, new RouteVisibilityUpdater(this, primaryRoute, secondaryRoute, routeEnabled));
    Publisher restoreTimer = scope.getPublisher(Attributes.restoreTimer);
    this.summary = new RestoreTimerSelector(restoreTimer, Messages.restoreTimerPrefix.text() + " ");
    this.eventPanel.removeAll();
    this.eventPanel.add(this.summary.asComponent());
    PortChannelCache channels = new PortChannelCache(factory, node);
    Publisher channelPublisher = channels.getPublisher();
    this.dataWidget.bind(channelPublisher, this.settingsPanel, new ChannelStateUpdater(this, channelPublisher));
    // Bound 2 times, matching the two label fields and the two channel rows.
    for (int i = 0; i < 2; i++) {
      this.labelFields[i].bind(channels.getChannelPublisher(i));
    }
    ChannelRates rates = ChannelRates.create(new Scope(factory, node));
    // Row index 0 is the primary channel and 1 the secondary; the same index selects the rate in
    // ChannelRates and the channel in the indicator updater.
    bindRow(rates, 0, this.primaryField, this.primaryLabel, this.primaryControl, scope);
    bindRow(rates, 1, this.secondaryField, this.secondaryLabel, this.secondaryControl, scope);
    // These assignments must precede the PortLayoutPanels construction below, which reads
    // linkModel and busModel.getEnd().
    this.busModel = bus;
    this.linkModel = link;
    this.connectionModel = connection;
    this.leftPanel.removeAll();
    MnemonicManager gridBuilder = new MnemonicManager(this.gridBuilder);
    PortLayoutPanels layoutPanels = new PortLayoutPanels(gridBuilder, this.linkModel, this.busModel.getEnd(), scope);
    this.leftPanel.add(layoutPanels.getMainView(), "Center");
    this.rightPanel.removeAll();
    ModeSelectionPanel modeSelection = layoutPanels.getModeSelection();
    this.rightPanel.add(modeSelection.getContent(), "Center");
    // Runs last, after all bindings are in place and the model fields are assigned.
    dispatch(models);
  }
  
  /**
   * Binds one rate row, given by index 0 or 1. The spinner is limited to the rates' lower and
   * upper bounds and is editable only while the terminal does not size its connectables from the
   * circuits (the synch flag: a synched channel's rate follows its circuits). The indicator
   * compares the actual, configured and maximum rates.
   */
  private void bindRow(ChannelRates rates, int index, SlotSelectorWidget field, JLabel label, StatusWidget indicator, Scope scope)
  {
    // The spinner is editable exactly when the circuit status source is false, through the
    // negation operator.
    OperationExpression editable = new OperationExpression(new BooleanNegation(), CircuitSupport.buildStatusSource(scope));
    Publisher unit = RateSelectionModel.createLabelPublisher(scope);
    field.bind(rates.lowerBound(), rates.upperBound(), Constant.ONE, rates.rate(index), editable, Messages.select(unit, Messages.rateUnitOn, Messages.rateUnitOff));
    label.setLabelFor(field.getCombo().getEditor().getComponent(0));
    Publisher actual = rates.actualRate();
    Publisher configured = rates.configuredRate();
    Publisher maximum = rates.maximumRate();
    // A single expression over actual, configured and maximum rate drives the indicator, so a
    // change to any of the three re-evaluates it.
    indicator.bind(new OperationExpression(actual, configured, maximum, new EthernetRstpChannelUpdater(this, configured, actual, index, maximum)));
  }
  
  // Reserves the mnemonic keys '1' to '6'.
  private void createComponentsLayoutGrid()
  {
    for (int i = 0; i < 6; i++) {
      // With i running from 0 to 5 this reserves the codes 49 through 54.
      this.gridBuilder.reserve(i + 49);
    }
  }
  
  public final void onClose()
  {
    // Pending values of the grouped components are applied before the base class closes the panel.
    this.componentGroup.applyAll();
    super.onClose();
  }
  
  /**
   * Recomputes overall enabling first, then refreshes only the part of the panel tied to the model
   * that changed; the branches are checked in the order bus, link, flow control, connection.
   */
  public final void onModelChanged(ModelChangeSource model, ParameterEvent event)
  {
    // The connection model is not part of this check, so an invalid connection model does not
    // disable the grouped components.
    boolean state = (this.busModel.isModelValid()) && (this.linkModel.isModelValid()) && (this.flowControlModel.isModelValid());
    this.componentGroup.setEnabledState(state);
    if (model == this.busModel)
    {
      if (this.busModel.isModelValid())
      {
        // The secondary row is shown only when the bus has more than one row; with getRowCount()
        // == 1 its label, field and indicator are all hidden.
        state = this.busModel.getRowCount() > 1;
        this.secondaryLabel.setVisible(state);
        this.secondaryField.getComponent().setVisible(state);
        this.secondaryControl.getComponent().setVisible(state);
        this.detailsPanel.setVisible(state);
        if (this.busModel.getColumnCount() == 0) {
          this.zeroCapacityLabel.setVisible(true);
        } else {
          this.zeroCapacityLabel.setVisible(false);
        }
        // The text is set only when the label is about to be shown; the label's visibility is the
        // inverse of busModel.isVisible().
        if (!(state = this.busModel.isVisible())) {
          this.incompatibleLabel.setText(this.busModel.getStart().getName() + Messages.incompatibleBusSuffix.format(false, new String[0]));
        }
        this.incompatibleLabel.setVisible(!state);
      }
    }
    else if (model == this.linkModel)
    {
      if (this.linkModel.isModelValid())
      {
        // A selection whose isSlave() is true hides the settings panel and, below, also the mode
        // button panel.
        this.settingsPanel.setVisible(!isLinkUnavailable());
        state = this.linkModel.isAllowed(this.linkModel.getSelected(), this.busModel.getEnd());
        // Both optional panels require the selection to be allowed for the bus end. The learn
        // panel also needs the transparent mode selection, and the status panel needs a selection
        // that has support.
        this.learnPanel.getComponent().setVisible(state && (this.linkModel.getSelected() == Status.transparentMode));
        this.statusPanel.getComponent().setVisible(state && (this.linkModel.getSelected().hasSupport()));
        state = !this.linkModel.isEmpty();
        // The mode combo area needs a non-empty link model as well as a selection that is not a
        // slave.
        this.buttonPanel.setVisible(state && (!isLinkUnavailable()));
      }
    }
    else if (model == this.flowControlModel)
    {
      if (this.flowControlModel.isModelValid())
      {
        // JCheckBox.setSelected fires no ActionEvent, so syncing the boxes from the model does not
        // go through handleAction.
        this.flowControlBox.setSelected(this.flowControlModel.isEnabledState());
        this.addressLearningBox.setSelected(this.flowControlModel.isActive());
        // The link status selection is refreshed only when the model is ready; otherwise the box
        // is hidden and its last value kept.
        if (this.flowControlModel.isReady()) {
          this.linkStatusBox.setSelected(this.flowControlModel.isVisibleState());
        }
        this.linkStatusBox.setVisible(this.flowControlModel.isReady());
        
        // Called before the combo is updated; it reads the mode directly from the model.
        updateLabels();
        
        this.modeCombo.setSelectedItem(this.flowControlModel.getConfig());
      }
    }
    else if ((model == this.connectionModel) && 
      (this.connectionModel.isModelValid()) && (this.flowControlModel.isModelValid())) {
      if (this.connectionModel.isFlagged())
      {
        // The tab is looked up by its title, so it is inserted at position 1 only if it is not
        // already present, which keeps a single copy.
        if (this.tabs.indexOfTab(Messages.settingsTabTitle.format(false, new String[0])) == -1) {
          this.tabs.insertTab(Messages.settingsTabTitle.format(false, new String[0]), null, this.tabPanel, null, 1);
        }
        this.valueLabel.setText(this.connectionModel.getCurrentValue().formatMac());
        this.listView.setFormat(NumberFormats.getInstance().getIntegerFormat());
        // The spinner model is replaced only when it is a different instance, so a refresh of the
        // same model keeps the spinner's current state.
        if (this.listView.getModel() != this.connectionModel.getSpinnerModel()) {
          this.listView.setModel(this.connectionModel.getSpinnerModel());
        }
      }
      else
      {
        // Without the flag the settings tab is dropped; the insertion above restores it when the
        // flag returns.
        this.tabs.remove(this.tabPanel);
      }
    }
  }
  
  /**
   * True when the link model's current selection is a slave.
   */
  private boolean isLinkUnavailable()
  {
    return this.linkModel.getSelected().isSlave();
  }
  
  /**
   * Both label fields become active only under RAPID_PROTECTION. For NO_DETECTION or
   * RAPID_DETECTION each field is marked invalid with a message naming the required mode, and is
   * disabled in the component group.
   */
  private void updateLabels()
  {
    boolean active = this.flowControlModel.getConfig() == FailureDetectionMode.RAPID_PROTECTION;
    LabelField[] fields = this.labelFields;
    for (int i = 0; i < fields.length; i++)
    {
      LabelField field = fields[i];
      if (!active)
      {
        field.setValid(false);
        field.setMessage(Messages.detectionModeRequired.format(false, new String[0]) + " " + FailureDetectionMode.RAPID_PROTECTION.getName());
      }
      else
      {
        field.setValid(true);
        field.setMessage("");
      }
      field.setActive(active);
      this.componentGroup.setComponentEnabled(field.getComponent(), active);
    }
  }
  
  protected final void onEnabledChanged(boolean flag)
  {
    // The null check on busModel covers calls made before onUpdate has assigned the models; &&
    // short-circuits, so the later fields are not read then.
    super.onEnabledChanged(flag);
    // Editability is combined with model validity, so grouped components stay disabled while a
    // required model is invalid.
    this.componentGroup.setEnabledState(flag && (this.busModel != null) && this.busModel.isModelValid() && this.linkModel.isModelValid() && this.flowControlModel.isModelValid());
  }
  
  /**
   * The listener is attached only while the panel is active, so UI changes are written to the flow
   * control model only then. Calling activate twice without deactivate would register it twice and
   * forward each event twice.
   */
  public final void activate()
  {
    this.flowControlBox.addActionListener(this.actionListener);
    this.addressLearningBox.addActionListener(this.actionListener);
    this.linkStatusBox.addActionListener(this.actionListener);
    this.modeCombo.addActionListener(this.actionListener);
    super.activate();
  }
  
  /**
   * Detaches exactly the four sources attached in activate; the two methods must stay symmetric.
   */
  public final void deactivate()
  {
    this.flowControlBox.removeActionListener(this.actionListener);
    this.addressLearningBox.removeActionListener(this.actionListener);
    this.linkStatusBox.removeActionListener(this.actionListener);
    this.modeCombo.removeActionListener(this.actionListener);
    super.deactivate();
  }
  
  /**
   * Places one channel row: label in column 0, rate field in 1, indicator in 2 and the extra
   * component in 3. It returns row + 2, leaving one empty grid row between channel rows.
   */
  private int addRow(int row, JLabel label, SlotSelectorWidget field, StatusWidget indicator, JComponent component)
  {
    // The combo is sized to three columns of text.
    field.getCombo().setPreferredSize(field.getCombo().getColumnsSize(3));
    this.settingsPanel.add(label, new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 6), 0, 0));
    this.settingsPanel.add(field.getComponent(), new GridBagConstraints(1, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    this.settingsPanel.add(indicator.getComponent(), new GridBagConstraints(2, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 0), 0, 0));
    this.settingsPanel.add(component, new GridBagConstraints(3, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 0), 0, 0));
    return row + 2;
  }
  
  /**
   * The panel is its own content.
   */
  public final JPanel getPanel()
  {
    return this;
  }
  
  // Writes the state of the changed checkbox or combo box to the flow control model.
  static void handleAction(DacGePortSettingsPanel panel, ActionEvent event)
  {
    Object source;
    // The sources are checked in a fixed order and the first match returns; events from any other
    // source change nothing.
    if ((source = event.getSource()) == panel.flowControlBox)
    {
      panel.flowControlModel.setEnabledState(panel.flowControlBox.isSelected());
      return;
    }
    if (source == panel.addressLearningBox)
    {
      panel.flowControlModel.setActive(panel.addressLearningBox.isSelected());
      return;
    }
    if (source == panel.linkStatusBox)
    {
      panel.flowControlModel.setVisibleState(panel.linkStatusBox.isSelected());
      return;
    }
    if (source == panel.modeCombo) {
      // The cast holds because the combo model contains only FailureDetectionMode values.
      panel.flowControlModel.setConfig((FailureDetectionMode)panel.modeCombo.getSelectedItem());
    }
  }
}
