/*
 * Builds the Swing panel for multilink PPP mode: a settings grid of labelled selectors and value
 * fields above a bundle table. All layout and data binding happen in the constructor, which takes
 * every value from publishers cached in the given scope. The two selector-style choosers and the
 * two value fields are bound to fixed choice lists and scope keys, while the bundle table binds
 * its own model to the scope and also listens to the bundle mode selector. Callers get the
 * assembled panel from getPanel, and getLinkPanel exposes the table's presenter.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import portal.publishers.Binding;
import portal.publishers.Constant;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.ValueLabelWidget;
import portal.ui.widgets.ProgressWidget;
import portal.ui.widgets.SlotSelectorWidget;
import portal.ui.widgets.TimedActionPanel;
import syviza.definition.ProtocolDefinitions;

/**
 * Panel for multilink PPP mode of operation.
 * <p>
 * Responsible for configuring system-level parameters and showing the
 * bundle table.
 */
public final class MultilinkPppPanel implements PanelProvider {
  /**
   * Outer container returned by getPanel; the constructor switches it to a GridBagLayout and
   * stacks the settings panel above the bundle table panel.
   */
  private final JPanel mainPanel = TimedActionPanel.createBorderPanel();
  /**
   * Replaced in the constructor by the etched panel that createTablePanel builds, so the initial
   * border panel is not what ends up on screen.
   */
  private JPanel bundleTablePanel = TimedActionPanel.createBorderPanel();
  
  
  //Settings panel contents
  ComboField bundleModeSelector = new ComboField();
  private JLabel fragmentSizeLabel = 
    new JLabel(Resources.FRAGMENT_SIZE.getText(false, new String[0]));
  /**
   * Shows the packet size publisher's value with a " bps" suffix through SuffixFormat.
   */
  private final ValueLabelWidget packetSizeField = 
    new ValueLabelWidget(new SuffixFormat(this, " bps"), 
    Resources.PACKET_SIZE.getText(false, new String[0]), true);
  private SlotSelectorWidget minPacketSizeGroup = new SlotSelectorWidget();
  private final ValueLabelWidget msduField = 
    new ValueLabelWidget(new SuffixFormat(this, Resources.MSDU.getText(false, new String[0])), 
    "MSDU", true);
  private JLabel msduLabel = new JLabel();
  ComboField portSelector = new ComboField();
  private JLabel fragmentLabel = 
    new JLabel(Resources.FRAGMENT_LABEL.getText(false, new String[0]));
  ComboField clockSourceSelector = new ComboField();
  JLabel clockSourceLabel = 
    new JLabel(Resources.CLOCK_SOURCE_LABEL.getText(false, new String[0]));
  SlotSelectorWidget clockSourcePortGroup = new SlotSelectorWidget();
  //table panel contents
  private ProgressWidget bundleCountField = new ProgressWidget("CountOfBundles");
  {
    // created without being kept
    new ValueLabelWidget();
    new LabeledTextPanel(Resources.BUNDLE_TEXT.getText(false, new String[0]));
    new JScrollPane();
  }
  /**
   * Shared by the table panel layout, the scope model binding and the bundle mode listeners; it
   * must be created before createTablePanel runs in the constructor.
   */
  final AlarmOptionsPanel bundleTable = new AlarmOptionsPanel();

  /**
   * Field initializers run in textual order before the constructor body, so this empty
   * GridBagLayout panel exists before the constructor adds its rows of widgets.
   */
  private final JPanel settingsPanel = createSettingsPanel();

  
  /**
   * Constructor.
   * 
   * @param scope parent scope
   */
  public MultilinkPppPanel(Scope scope) {
    settingsPanel.setBorder(BorderFactory.createTitledBorder("Multi-link PPP System Parameters"));
    
    minPacketSizeGroup.getLabel().setText("Minimum Packet size:");
    msduLabel.setText("MSDU:");
    msduField.getComponent().setBorder(BorderFactory.createEtchedBorder());
    // Mode changes are reacted to from the port selector's combo box item events, not from the
    // bound publisher.
    portSelector.getComboBox().addItemListener(new ModeChangeListener(this));
    clockSourcePortGroup.getLabel().setText("Clock Source Port:");

    
    // The grid is laid out in label/editor pairs: row 0 holds labels and row 1 their editors
    // across columns 0 to 3, then rows 2 and 3 repeat this for columns 0 to 2. All these cells
    // have zero weight.
    settingsPanel.add(
      new JLabel("Select Bundle Mode:"),
      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    settingsPanel.add(bundleModeSelector.getComponent(), 
      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
	      
    settingsPanel.add(fragmentSizeLabel,
      new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    
    settingsPanel.add(packetSizeField.getComponent(),
      new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    
    settingsPanel.add(minPacketSizeGroup.getLabel(),
      new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    settingsPanel.add(minPacketSizeGroup.getComponent(),
      new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    
    settingsPanel.add(msduLabel,
      new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    settingsPanel.add(msduField.getComponent(),
      new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    
    settingsPanel.add(fragmentLabel,
      new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    settingsPanel.add(portSelector.getComponent(),
      new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    settingsPanel.add(clockSourceLabel,
      new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    settingsPanel.add(clockSourceSelector.getComponent(),
      new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    settingsPanel.add(clockSourcePortGroup.getLabel(),
      new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    settingsPanel.add(clockSourcePortGroup.getComponent(),
      new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    // Only this spacer has non-zero weight, so GridBagLayout gives it all extra space and the
    // widgets stay packed in the top-left corner.
    settingsPanel.add(new SpacerPanel(),
      new GridBagConstraints(5, 6, 1, 1, 1.0, 1.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    
    // Needs bundleTable, which the field initializers have already created.
    bundleTablePanel = createTablePanel();
    
    // Replaces whatever layout createBorderPanel gave, since the adds below use
    // GridBagConstraints.
    mainPanel.setLayout(new GridBagLayout());
    mainPanel.add(settingsPanel,
      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 6, 12), 0, 0));
    // Weight 2.0 against the settings panel's 0.0 means the table panel takes all extra vertical
    // and horizontal space when the window grows.
    mainPanel.add(bundleTablePanel,
      new GridBagConstraints(0, 1, 1, 1, 2.0, 2.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
      new Insets(0, 12, 2, 12), 0, 0));
    
    bundleTablePanel.setVisible(true);
    

    //----settings panel wiring-----
    final ProtocolMode[] ALLOWED_SUBSYSTEM_RATES = 
      {ProtocolMode.SECOND, ProtocolMode.IPV4};
    // Ties the selector to the cached bundle mode publisher, with ProtocolMode.TYPE as the
    // constant second argument of the binding.
    final Binding bundleModeBinding = new Binding(
      scope.getCachedPublisher(ProtocolDefinitions.BUNDLE_MODE_KEY), 
      new Constant(ProtocolMode.TYPE));
    // Only the two modes in the array are offered as choices; a stored mode outside them is not in
    // the list.
    bundleModeSelector.bind(new Constant(Arrays.asList(ALLOWED_SUBSYSTEM_RATES)), 
      bundleModeBinding);
    // Bundle mode changes are also applied through RowTypeApplyListener, in addition to the table
    // listener added at the end.
    bundleModeSelector.addListener(new RowTypeApplyListener(this));
      
    packetSizeField.bind(scope.getCachedPublisher(
      ProtocolDefinitions.PACKET_SIZE_KEY));
        
    // Minimum packet size choices range from 25 to 100. A null source takes the widget's default.
    minPacketSizeGroup.bind(new Constant(25), new Constant(100), 
      null, scope.getCachedPublisher(
      ProtocolDefinitions.MIN_PACKET_SIZE_KEY));

    // Displays the MSDU value with the MSDU resource text as its suffix.
    msduField.bind(scope.getCachedPublisher(
      ProtocolDefinitions.MSDU_KEY));

    final ClockSourceType[] CLOCK_SOURCE_TYPES = 
      new ClockSourceType[] {ClockSourceType.TDM, ClockSourceType.GIGE, ClockSourceType.THIRD_SOURCE};
    final Binding clockSourceBinding = new Binding(
      scope.getCachedPublisher(ProtocolDefinitions.CLOCK_SOURCE_KEY), 
      new Constant(ClockSourceType.NCM_MLPPP_CLOCK_SOURCE));
    // The port selector offers the three clock source types and writes the choice to the clock
    // source key.
    portSelector.bind(new Constant(Arrays.asList(
      CLOCK_SOURCE_TYPES)), clockSourceBinding);

    final ClockSourceLocation[] CLOCK_SOURCE_PORTS = 
      {ClockSourceLocation.PRIMARY, ClockSourceLocation.SECONDARY};
    final Binding clockSourcePortBinding = new Binding(
      scope.getCachedPublisher(ProtocolDefinitions.CLOCK_SOURCE_PORT_KEY), 
      new Constant(ClockSourceLocation.CLOCK_SOURCE));
    // The clock source selector offers the primary and secondary locations and writes to the clock
    // source port key.
    clockSourceSelector.bind(new Constant(Arrays.asList(
      CLOCK_SOURCE_PORTS)), clockSourcePortBinding);
    // Bound with an upper limit of 8 to the bundle count publisher, passing null for the first and
    // third arguments.
    clockSourcePortGroup.bind(null, new Constant(8), null,
      scope.getCachedPublisher(ProtocolDefinitions.BUNDLE_COUNT_KEY));
      
    //----table panel wiring-----
    AlarmOptionsPanel panel = bundleTable;
    // The table builds its rows from the same scope the settings widgets read from.
    panel.bindModel(scope);
    bundleModeSelector.addListener(bundleTable);
  }
  
  /**
   * Returns the main panel.
   * 
   * @return main panel
   */
  public final JPanel getPanel() { return mainPanel; }

  /**
   * Returns the table of the bundle links of the given panel.
   *
   * @param panel the panel
   * @return the bundle table
   */
  static FilterableTable getLinkPanel(MultilinkPppPanel panel) {
    // Static accessor that reaches into the given panel's bundle table, so the caller must pass a
    // fully constructed panel.
    return panel.bundleTable.getPresenter();
  }

  /**
   * Creates the settings panel.
   *
   * @return the panel
   */
  private final JPanel createSettingsPanel() {
    // Returns an empty bordered panel with a GridBagLayout; the constructor adds all its contents.
    JPanel result = TimedActionPanel.createBorderPanel();
    result.setLayout(new GridBagLayout());
    
    return result;
  }
  
  /**
   * Creates the bundle table panel.
   *
   * @return the panel
   */
  private JPanel createTablePanel() {
    // Builds the etched inner panel holding the heading label and the bundle table component,
    // stores it in bundleTablePanel and returns it.
    AlarmOptionsPanel panel = bundleTable;
    JLabel bundleTableLabel = new JLabel();
    JLabel zeroSpaceLabel = new JLabel();
    JLabel bundleCountLabel = new JLabel();
    bundleTableLabel.setText("Multilink PPP Bundles:");
    bundleTableLabel.setDisplayedMnemonic('f');
    bundleTableLabel.setName("BundleTableLabel");
    zeroSpaceLabel.setText("");
    bundleCountLabel.setText("Multilink PPP Bundles:");
    // Links this label to the bundle count field for accessibility and mnemonic focus.
    bundleCountLabel.setLabelFor(bundleCountField.getComponent());
    
    
    JPanel innerTablePanel = new JPanel();

    innerTablePanel.setLayout(new GridBagLayout());
    innerTablePanel.setBorder(BorderFactory.createEtchedBorder());
    innerTablePanel.add(bundleTableLabel, 
      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 12, 
      6, 12), 0, 0));
    // The table spans a 4 by 4 cell block with weight 1.0, so it fills all space in the inner
    // panel below the heading.
    innerTablePanel.add(panel.getComponent(),
      new GridBagConstraints(0, 1, 4, 4, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
      GridBagConstraints.BOTH, new Insets(6, 12, 12, 6), 0, 0));
    
    bundleTablePanel = innerTablePanel;
    // A preferred size of 475 by 210 pixels gives the table a starting size before the outer
    // layout hands it extra space.
    bundleTablePanel.setPreferredSize(new Dimension(475, 210));
    return bundleTablePanel;
  }
}
