/*
 * Builds a licensing panel showing serial number, secondary id, speed, protocol, ethernet state, a
 * capacity gauge and a licenses table, with a button that opens a license dialog. createComponents
 * hands out three model descriptors, and onUpdate then receives the matching models, stores them
 * and dispatches. onModelChanged refreshes shared parts on every call and other parts depending on
 * which model changed. Most components sit in one group that starts hidden and is shown only while
 * both license and line models are valid. The group also follows the panel's enabled state, and
 * the dialog is hidden on close and on stop.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public final class LicensePanel2 extends BasePanel {
  private wmt.common.components.ChannelDescriptor licenseModel = null;
  private wmt.common.sensormodels.ComponentListSource statusModel;
  private wmt.common.components.LicenseChooser lineModel = null;

  /**
   * The title label and the header panel are not in this group, so the title stays shown while the
   * rest is hidden.
   */
  private final ComponentValidityGroup enabledGroup = new ComponentValidityGroup();
  private final EditableTable licensingTable = new EditableTable(true);
  private final JScrollPane tableScrollPane = new JScrollPane();
  private final TableColumnEditorInstaller tableHelper = new TableColumnEditorInstaller();
  private final JLabel licensingTableLabel = new JLabel();
  private final JLabel messageLabel = new JLabel();
  private final JLabel serialNumberLabel = new JLabel();
  private final JLabel secondaryLabel = new JLabel();
  private final JLabel ethernetLabel = new JLabel();
  private final JLabel speedLabel = new JLabel();
  private final JLabel protocolLabel = new JLabel();
  private final JTextField ethernetField = new JTextField();
  private final JTextField speedField = new JTextField();
  private final JTextField protocolField = new JTextField();
  private final JLabel statusLabel = new JLabel(wmt.common.gui.utilities.ActionIcons.statusIcon.getIcon());
  private final CapacityGauge noticePanel = new CapacityGauge();
  private final JTextField serialNumberField = new JTextField();

  private final JTextField secondaryField = new JTextField();
  final JButton changeLicenseButton = new JButton();
  private final IconTableCellRenderer columnRenderer;
  private final JLabel newLicenseLabel = new JLabel();
  final LicenseDialog licenseDialog;
  private JLabel titleLabel = new JLabel(Messages.licensingTitle.getText(false, new String[0]));

  /**
   * All three keys use LEVEL_A; the same instances serve createComponents and the lookups in
   * onUpdate, so each model is fetched with the key it was requested by.
   */
  private static final ModelDescriptor licenseModelKey = new ModelDescriptor(ComponentId.licensingViewModel, ProtectionType.LEVEL_A);
  private static final ModelDescriptor lineModelKey = new ModelDescriptor(ComponentId.loadLicenseViewModel, ProtectionType.LEVEL_A);
  private static final ModelDescriptor sensorModelKey = new ModelDescriptor(ComponentId.licensedCapabilitiesSensor, ProtectionType.LEVEL_A);

  /**
   * createComponents returns this array itself, and it is static, so every panel shares it and
   * callers must not change it.
   */
  private static final ModelDescriptor[] modelKeys = new ModelDescriptor[]{licenseModelKey, lineModelKey, sensorModelKey};
  private final NameCellRenderer columnCustomizer;

  public LicensePanel2(Frame frame) {
    // Renderer for column 0 of the licenses table; columnRenderer serves column 1.
    columnCustomizer = new NameCellRenderer();
    enabledGroup.addComponent(noticePanel);
    enabledGroup.addComponent(messageLabel);
    enabledGroup.addComponent(serialNumberLabel);
    enabledGroup.addComponent(secondaryLabel);
    enabledGroup.addComponent(ethernetField);
    enabledGroup.addComponent(statusLabel);

    enabledGroup.addComponent(ethernetLabel);
    enabledGroup.addComponent(speedLabel);
    enabledGroup.addComponent(protocolLabel);
    enabledGroup.addComponent(serialNumberField);
    enabledGroup.addComponent(secondaryField);
    enabledGroup.addComponent(speedField);
    enabledGroup.addComponent(protocolField);
    enabledGroup.addComponent(licensingTableLabel);
    enabledGroup.addComponent(licensingTable);
    enabledGroup.addComponent(tableScrollPane);
    enabledGroup.addComponent(changeLicenseButton);
    enabledGroup.addComponent(newLicenseLabel);
    // Hidden until onModelChanged finds both the license and the line model valid.
    enabledGroup.setVisibleState(false);
    // Built with this panel; per the comment on handleAction, button presses come back there.
    LicenseSettingsActionListener listener = new LicenseSettingsActionListener(this);
    messageLabel.setText(Messages.licensingDescription.getText(false, new String[0]));
    // The scroll pane's own preferred size of 450x300, set below, fixes its size, so this small
    // viewport size does not widen the layout.
    licensingTable.setPreferredScrollableViewportSize(new Dimension(50, 50));
    licensingTable.getTableHeader().setReorderingAllowed(false);
    licensingTable.setName("LicensingTable");
    tableScrollPane.getViewport().add(licensingTable);
    tableScrollPane.setPreferredSize(new Dimension(450, 300));
    licensingTableLabel.setText(Messages.licensesTableLabel.getText(false, new String[0]));
    licensingTableLabel.setLabelFor(licensingTable);
    serialNumberLabel.setText(Messages.serialNumberLabel.getText(false, new String[0]));
    serialNumberLabel.setLabelFor(serialNumberField);
    secondaryLabel.setText(Messages.secondaryIdLabel.getText(false, new String[0]));
    secondaryLabel.setLabelFor(secondaryField);
    // Stays hidden until onModelChanged gets a non-null name from the license model.
    statusLabel.setVisible(false);
    ethernetLabel.setText("Ethernet:");
    ethernetLabel.setLabelFor(ethernetField);
    speedLabel.setText(Messages.speedLabel.getText(false, new String[0]));
    speedLabel.setLabelFor(speedField);
    protocolLabel.setText(Messages.protocolLabel.getText(false, new String[0]));
    protocolLabel.setLabelFor(protocolField);
    // All detail fields are read-only; speed and protocol get no column count and size from their
    // text.
    ethernetField.setEditable(false);
    ethernetField.setName("EthenetEnabled");
    ethernetField.setColumns(20);
    serialNumberField.setEditable(false);
    serialNumberField.setName("SerialNumberText");
    serialNumberField.setColumns(20);
    secondaryField.setEditable(false);
    secondaryField.setColumns(20);
    protocolField.setEditable(false);
    speedField.setEditable(false);
    changeLicenseButton.setText(Messages.changeLicenseButton.getText(false, new String[0]));
    changeLicenseButton.addActionListener(listener);

    changeLicenseButton.setFocusable(false);
    // With the button not focusable, the S mnemonic is still a way to press it from the keyboard.
    changeLicenseButton.setMnemonic('S');
    changeLicenseButton.setName("ChangeLicenseButton");
    changeLicenseButton.setToolTipText(Messages.changeLicenseTooltip.getText(false, new String[0]));
    newLicenseLabel.setIcon(wmt.common.gui.utilities.ActionIcons.newLicenseIcon.loadIcon(this, false));
    newLicenseLabel.setName("NewLicenseLabel");
    newLicenseLabel.setMaximumSize(new Dimension(400, 50));
    JPanel detailsPanel = new JPanel();
    detailsPanel.setLayout(new GridBagLayout());
    // Labels go in column 0 with a 12 pixel gap to their right, and fields in column 1 stretch
    // horizontally. Rows 0-4 have a 6 pixel bottom gap, except the ethernet row.
    detailsPanel.add(serialNumberLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
    detailsPanel.add(serialNumberField, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    detailsPanel.add(secondaryLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
    detailsPanel.add(secondaryField, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    detailsPanel.add(speedLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
    detailsPanel.add(speedField, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    detailsPanel.add(protocolLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
    detailsPanel.add(protocolField, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    detailsPanel.add(ethernetLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
    detailsPanel.add(ethernetField, new GridBagConstraints(1, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    // The far-off cell with weights of 1.0 takes all spare space, so the five rows stay packed at
    // the top left.
    detailsPanel.add(new SpacerPanel(), new GridBagConstraints(10, 10, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    setLayout(new GridBagLayout());
    JPanel headerPanel = new JPanel(new BorderLayout(6, 0));
    headerPanel.add(titleLabel, "West");
    headerPanel.add(statusLabel, "Center");
    // Main grid: header in row 0, gauge in row 1, message in row 2, details in row 3, button in
    // row 5 at the right and the new-license note in row 6. The spacer in row 7 takes the spare
    // space. No component uses row 4.
    add(headerPanel, new GridBagConstraints(0, 0, 3, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
    add(noticePanel, new GridBagConstraints(0, 1, 3, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 0), 0, 0));
    add(messageLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
    add(detailsPanel, new GridBagConstraints(0, 3, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 0), 0, 0));
    add(changeLicenseButton, new GridBagConstraints(1, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(18, 0, 0, 0), 0, 0));
    add(newLicenseLabel, new GridBagConstraints(0, 6, 3, 1, 0.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));
    add(new SpacerPanel(), new GridBagConstraints(2, 7, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // Shown only once the line model reports a license.
    newLicenseLabel.setVisible(false);
    columnRenderer = new IconTableCellRenderer();
    // Created last, with the frame as its owner, and handed the line model on each onUpdate.
    licenseDialog = new LicenseDialog(frame);
  }

  protected final ModelDescriptor[] createComponents() {
    return modelKeys;
  }

  /**
   * The license and line models are checked through Preconditions.requireNonNull; the status model
   * is stored without that call. Fields are assigned before dispatch, so callbacks it leads to
   * read the new models.
   */
  public final void onUpdate(ModelSet modelSet) {
    wmt.common.components.ChannelDescriptor newLicenseModel = (wmt.common.components.ChannelDescriptor) modelSet.getModel(licenseModelKey);
    wmt.common.components.LicenseChooser newLineModel = (wmt.common.components.LicenseChooser) modelSet.getModel(lineModelKey);
    wmt.common.sensormodels.ComponentListSource newStatusModel = (wmt.common.sensormodels.ComponentListSource) modelSet.getModel(sensorModelKey);
    Preconditions.requireNonNull(newLicenseModel, newLineModel);
    licenseModel = newLicenseModel;
    lineModel = newLineModel;
    statusModel = newStatusModel;
    licenseDialog.setLineModel(lineModel);
    dispatch(modelSet);
  }

  public final void onClose() {
    // applyAll runs on the group before the dialog is hidden and before the base close logic.
    enabledGroup.applyAll();
    if(licenseDialog.isShowing()) {
      licenseDialog.hide();
    }
    super.onClose();
  }

  protected final void onStop2() {
    if(licenseDialog.isShowing()) {
      licenseDialog.hide();
    }
    super.onStop2();
  }

  /**
   * The first block runs for every source. It reads all three models, so none of them may be null
   * here.
   */
  public final void onModelChanged(wmt.common.framework.ModelChangeSource source, wmt.common.framework.ParameterEvent parameterEvent) {
    // Both must be valid; a valid license model with an invalid line model keeps the group hidden.
    boolean active = licenseModel.isModelValid() && lineModel.isModelValid();
    enabledGroup.setVisibleState(active);
    // The gauge is fed from the license model even when that model is invalid.
    noticePanel.setPortType(licenseModel.apply());
    noticePanel.setValues(licenseModel.reset(), licenseModel.getModel());
    noticePanel.setCapacityMap(licenseModel.isDirty());
    String nm = licenseModel.getName6();
    // Enabled or disabled text follows the status model's getAlarmLimit flag.
    ethernetField.setText(statusModel.getAlarmLimit() ? Messages.enabledText.getText(false, new String[0]) : Messages.disabledText.getText(false, new String[0]));
    // The old text is kept when the name is null, but the label is then hidden.
    if(nm != null) {
      statusLabel.setText(nm);
    }
    statusLabel.setVisible(nm != null);

    if(source == licenseModel) {
      updateLicenseFields();
    } else if(source == lineModel) {
      updateNewLicenseLabel();
    } else {
      // A status model change refreshes both the license fields and the new-license note.
      if(source == statusModel) {
        updateLicenseFields();
        updateNewLicenseLabel();
        return;
      }

      // Any other source fails here only with assertions enabled; otherwise only the shared block
      // above has run.
      assert false : "Unknown model";
    }
  }

  private void updateNewLicenseLabel() {
    // When the line model is invalid, the note keeps its last text and visibility.
    if(lineModel.isModelValid()) {
      if(lineModel.hasLicense()) {
        String licenseName = lineModel.getLicenseName();
        // Names over 20 characters are cut to 17 plus "...", so a 25-character name shows its
        // first 17 characters and is 20 long. A name of exactly 20 characters is kept whole.
        if(licenseName.length() > 20) {
          licenseName = licenseName.substring(0, 17) + "...";
        }
        newLicenseLabel.setText(Messages.newLicensePrefix.getText(false, new String[0]) + licenseName + Messages.newLicenseSuffix.getText(false, new String[0]));
      }

      // The text is only replaced when a license exists; with none, the old text stays but is
      // hidden.
      newLicenseLabel.setVisible(lineModel.hasLicense());
    }
  }

  private void updateLicenseFields() {
    // Nothing is updated while the license model is invalid, so the fields keep their last values.
    if(licenseModel.isModelValid()) {
      serialNumberField.setText(licenseModel.isActive());
      secondaryField.setText(licenseModel.isEnabled());
      wmt.common.framework.BitRateType br = licenseModel.isDirty();
      // If getModel gives 100 and reset gives 2, the text reads "100 Mbps (2 " plus the rate's
      // name and ")".
      speedField.setText(licenseModel.getModel() + " Mbps " + "(" + licenseModel.reset() + " " + br.getName() + ")");

      syviza.definition.CapacityType pt1 = licenseModel.apply();
      licenseModel.isDirty();
      int kind = GridDefinitionAccessor.getKind(pt1);
      licenseModel.getModel();
      // The protocol text uses the same pattern, built from the kind, index and origin name of the
      // capacity type.
      protocolField.setText(kind + " Mbps " + "(" + GridDefinitionAccessor.getIndex(pt1) + " " + GridDefinitionAccessor.getOrigin(pt1).getName() + ")");

      // The check compares references, so the table model is set and the columns set up again only
      // when the license model hands out a different settings object. Renderers and sizes come
      // after setModel so that they apply to the new model's columns.
      if(licensingTable.getModel() != licenseModel.getSettings()) {
        licensingTable.setModel(licenseModel.getSettings());
        tableHelper.configureColumns(licenseModel, licensingTable);
        licensingTable.setColumnRenderer(0, columnCustomizer);
        licensingTable.setColumnRenderer(1, columnRenderer);
        licensingTable.sizeColumn(0, 130, 5, true);
        licensingTable.sizeColumn(1, 0, 5, true);
        licensingTable.setCellMargin(6, true);
      }

      // The selection model is replaced only when a different one is offered; row, column and cell
      // selection are all turned off afterwards.
      if(licensingTable.getSelectionModel() != licenseModel.getSource()) {
        licensingTable.setSelectionModel(licenseModel.getSource());
        licensingTable.setColumnSelectionAllowed(false);
        licensingTable.setRowSelectionAllowed(false);
        licensingTable.setCellSelectionEnabled(false);
      }
    }
  }

  protected final void onEnabledChanged(boolean flag) {
    super.onEnabledChanged(flag);
    // The group follows the panel's enabled state after the base class has handled it.
    enabledGroup.setEnabledState(flag);
  }

  // Called by the button's action listener.
  void handleAction(ActionEvent event) {
    // Only the change-license button opens the dialog; events from other sources are ignored.
    if(event.getSource() == changeLicenseButton) {
      licenseDialog.show();
    }
  }
}
