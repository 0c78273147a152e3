/*
 * Swing panel for an interface's IP addressing, where the user chooses single addressing or
 * multiple addressing. Single addressing is edited through IP and subnet fields plus OSPF and RIP
 * controls, and multiple addressing through a table; an MTU option and an embedded content
 * component sit below. onUpdate takes the panel state and the license settings from the model set.
 * onModelChange copies model state into the controls and shows or enables them, and
 * actionPerformed and onChanged write user edits back. The panel state must be set by onUpdate
 * before any listener or onStart2 runs, because those methods use it without a null check.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Panel for editing the detailed IP address configuration of an interface.
 */

public final class InterfaceIpPanel extends BasePanel implements StateListener, ActionListener
{
  /**
   * Panel state received in onUpdate; it is null until then, and every handler below reads it
   * directly.
   */
  private wmt.common.components.PanelState model = null;
  /**
   * Installs the column editors on the table when multiple addressing is shown.
   */
  private final TableColumnEditorInstaller tableBinder = new TableColumnEditorInstaller();

  // UI configuration
  private final ComponentValidityGroup contentGroup = new ComponentValidityGroup();
  /**
   * Passed to the bindings row, so the row and this panel register mnemonics with the same
   * manager.
   */
  private MnemonicManager mnemonics = new MnemonicManager();
  /**
   * Settings row that gets the license settings model in onUpdate and is passed every model change
   * in onModelChange.
   */
  private final SettingsRowPanel bindings = new SettingsRowPanel(this.mnemonics);
  /**
   * Holds only the MTU check box, so that box is shown and enabled apart from the main content.
   */
  private final ComponentValidityGroup footerGroup = new ComponentValidityGroup();

  private final JRadioButton singleIpRadio = new JRadioButton();
  private final JRadioButton multipleIpRadio = new JRadioButton();
  private final KeyboardPanel singleIpField = new KeyboardPanel(FilterType.INCLUDE);
  private final KeyboardPanel singleSubnetField = new KeyboardPanel(FilterType.EXCLUDE);
  private final DimmableLabel singleIpLabel = new DimmableLabel();
  private final DimmableLabel singleSubnetLabel = new DimmableLabel();
  private final DimmableLabel ospfLabel = new DimmableLabel();
  private final PortalCheckBox ospfCheckBox = new PortalCheckBox();
  private final DimmableLabel ripLabel = new DimmableLabel();
  private final JRadioButton ripDisableRadio = new JRadioButton();
  private final JRadioButton ripV1Radio = new JRadioButton();
  private final JRadioButton ripV2Radio = new JRadioButton();
  private final JRadioButton ripV2BroadcastRadio = new JRadioButton();
  private final ButtonGroup ripButtonGroup = new ButtonGroup();

  private final ScrollContainer tablePane = new ScrollContainer();
  private final EditableTable interfaceTable = new EditableTable();
  /**
   * Empty table model (no rows or columns) that is swapped in while single addressing is selected,
   * so the table stops showing the multiple-address settings.
   */
  private final TableModel tableModel = new DefaultTableModel();
  /**
   * Selection model that goes with the empty table model in single mode.
   */
  private ListSelectionModel selectionModel = new DefaultListSelectionModel();
  /**
   * Holds the component that the panel state supplies in onStart2.
   */
  private ToggleablePanel contentPanel = new ToggleablePanel(new BorderLayout());
  private final PortalCheckBox mtuCheckBox = new PortalCheckBox();
  /**
   * Descriptor for the panel state model that drives every control here.
   */
  private static final ModelDescriptor singleIpKey = new ModelDescriptor(
    ComponentId.terminalIpAddressViewModel, ProtectionType.LEVEL_A);
  /**
   * Descriptor for the license settings model handed to the bindings row.
   */
  private static final ModelDescriptor subnetKey =
    new ModelDescriptor(ComponentId.dhcpModel, ProtectionType.LEVEL_A);
  /**
   * Both descriptors, returned by createComponents; onUpdate looks up each one in the model set it
   * receives.
   */
  private static final ModelDescriptor[] keys = { singleIpKey, subnetKey };

  public InterfaceIpPanel()
  {
    // Every control in the main area joins the content group so they can be shown, hidden and
    // enabled together; the group starts hidden until a valid model arrives.
    contentGroup.addComponent(singleIpRadio);
    contentGroup.addComponent(multipleIpRadio);
    contentGroup.addComponent(singleIpLabel);
    contentGroup.addComponent(singleSubnetLabel);
    contentGroup.addComponent(singleIpField);
    contentGroup.addComponent(singleSubnetField);
    contentGroup.addComponent(interfaceTable);
    contentGroup.addComponent(tablePane);
    contentGroup.addComponent(ospfLabel);
    contentGroup.addComponent(ospfCheckBox);
    contentGroup.addComponent(ripLabel);
    contentGroup.addComponent(ripDisableRadio);
    contentGroup.addComponent(ripV1Radio);
    contentGroup.addComponent(ripV2Radio);
    contentGroup.addComponent(ripV2BroadcastRadio);
    contentGroup.addComponent(contentPanel);
    contentGroup.addComponent(bindings);
    contentGroup.setVisibleState(false);
    // The MTU check box has its own group, which also starts hidden.
    footerGroup.addComponent(mtuCheckBox);
    footerGroup.setVisibleState(false);

    // UI Setup

    singleIpRadio.setText(AttributeKeys.addressingLabel.getText(false, new String[0]));
    // Mnemonics go through the shared manager here, while the RIP radios and the MTU box set
    // theirs directly on the button.
    mnemonics.registerRadioButton(singleIpRadio, KeyEvent.VK_S);
    singleIpRadio.addActionListener(this);
    singleIpRadio.setName("SingleIpAddressingRadio");

    multipleIpRadio.setText(AttributeKeys.multipleLabel.getText(false, new String[0]));
    mnemonics.registerRadioButton(multipleIpRadio, KeyEvent.VK_N);
    multipleIpRadio.addActionListener(this);
    multipleIpRadio.setName("multipleaddressingradio");

    // Local group that makes the single and multiple radios exclusive; the RIP radios use the
    // separate group field.
    ButtonGroup ipSelectionGroup = new ButtonGroup();
    ipSelectionGroup.add(singleIpRadio);
    ipSelectionGroup.add(multipleIpRadio);
    mnemonics.registerLabel(singleIpLabel, KeyEvent.VK_A);
    singleIpLabel.setLabelFor(singleIpField);
    singleIpLabel.setText(AttributeKeys.ipAddressLabel.getText(false, new String[0]) + " ");
    mnemonics.registerLabel(singleSubnetLabel, KeyEvent.VK_M);
    singleSubnetLabel.setLabelFor(singleSubnetField);
    singleSubnetLabel.setText(AttributeKeys.subnetMaskLabel.getText(false, new String[0]));
    singleIpField.addListener(this);
    singleIpField.setName("SingleIpAddressField");
    singleSubnetField.addListener(this);
    singleSubnetField.setName("SingleSubnetMaskField");
    ospfLabel.setText("OSPF:");
    ospfCheckBox.setText(AttributeKeys.ospfText.getText(false, new String[0]));
    ospfCheckBox.setName("SingleOspfCheckBox");
    ospfCheckBox.addActionEventListener(this);
    ospfCheckBox.setDisplayedMnemonicIndex(5);
    mnemonics.registerCheckBox(ospfCheckBox, KeyEvent.VK_O, true);
    ospfCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
    ripLabel.setText(AttributeKeys.ripLabelText.getText(false, new String[0]));
    // Grouping makes the four RIP options exclusive, so at most one is selected when
    // applyRipVersion reads them.
    ripButtonGroup.add(ripDisableRadio);
    ripButtonGroup.add(ripV1Radio);
    ripButtonGroup.add(ripV2Radio);
    ripButtonGroup.add(ripV2BroadcastRadio);
    ripDisableRadio.setText(AttributeKeys.disableRipText.getText(false, new String[0]));
    ripDisableRadio.setName("SingleDisableRipRadio");
    ripDisableRadio.addActionListener(this);
    ripDisableRadio.setMnemonic('L');
    ripDisableRadio.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
    ripV1Radio.setText("RIPv1");
    ripV1Radio.setName("SingleVersionOneRipRadio");
    ripV1Radio.addActionListener(this);
    ripV1Radio.setMnemonic('1');
    ripV1Radio.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
    ripV2Radio.setText("RIPv2");
    ripV2Radio.setName("SingleVersionTwoRipRadio");
    ripV2Radio.addActionListener(this);
    ripV2Radio.setMnemonic('2');
    ripV2Radio.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
    ripV2BroadcastRadio.setText(AttributeKeys.broadcastRipText.getText(false, new String[0]));
    ripV2BroadcastRadio.setName("SingleVersionTwoBroadcastRipRadio");
    ripV2BroadcastRadio.addActionListener(this);
    ripV2BroadcastRadio.setMnemonic('B');
    ripV2BroadcastRadio.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));

    mtuCheckBox.setText(AttributeKeys.mtuText.getText(false, new String[0]));
    mtuCheckBox.setName("SingleXp4MtuCheckBox");
    mtuCheckBox.addActionEventListener(this);
    mtuCheckBox.setDisplayedMnemonicIndex(6);
    mtuCheckBox.setMnemonic('X');
    mtuCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));

    // The preferred size is small, but the pane's grid cell has weight 1 both ways and fills, so
    // the pane grows with the panel.
    tablePane.setPreferredSize(new Dimension(60, 60));
    tablePane.getViewport().add(interfaceTable);

    interfaceTable.setName("InterfaceAddressingTable");

    this.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

    // Grid rows: 0 single radio; 1 and 2 single fields on the left, with OSPF in row 1 and RIP in
    // row 2 of column 2; 4 multiple radio; 6 table; 7 bindings; 8 MTU box; 9 content panel.
    this.setLayout(new GridBagLayout());

    this.add(singleIpRadio, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

    JPanel singleIpPanel = new JPanel(new GridBagLayout());
    singleIpPanel.add(singleIpLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    singleIpPanel.add(singleIpField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
    singleIpPanel.add(singleSubnetLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
    singleIpPanel.add(singleSubnetField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
    // A weighted spacer in the far corner takes the extra space, so the labels and fields stay
    // packed at the top left.
    singleIpPanel.add(new SpacerPanel(), new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 6, 0, 0), 0, 0));
    this.add(singleIpPanel, new GridBagConstraints(0, 1, 1, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 12, 6, 12), 0, 0));

    JPanel ospfPanel = new JPanel(new GridBagLayout());
    ospfPanel.add(ospfLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 6, 0, 6), 0, 0));
    ospfPanel.add(ospfCheckBox, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 6, 0, 6), 0, 0));

    this.add(ospfPanel, new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 24, 0, 0), 0, 0));

    JPanel ripPanel = new JPanel(new GridBagLayout());
    ripPanel.add(ripLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
    ripPanel.add(ripDisableRadio, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
    ripPanel.add(ripV1Radio, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
    ripPanel.add(ripV2Radio, new GridBagConstraints(3, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
    ripPanel.add(ripV2BroadcastRadio, new GridBagConstraints(4, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    ripPanel.add(new SpacerPanel(), new GridBagConstraints(4, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

    this.add(ripPanel, new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(6, 24, 0, 6), 0, 0));

    this.add(multipleIpRadio, new GridBagConstraints(0, 4, 6, 1, 0, 0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(tablePane, new GridBagConstraints(0, 6, 6, 1, 1, 1, GridBagConstraints.NORTHWEST,
      GridBagConstraints.BOTH, new Insets(6, 12, 0, 0), 0, 0));
    add(bindings,
      new GridBagConstraints(0, 7, 6, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(12, 6, 0, 0), 0, 0));
    add(mtuCheckBox,
      new GridBagConstraints(0, 8, 6, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(12, 6, 0, 0), 0, 0));
    this.add(contentPanel,
      new GridBagConstraints(0, 9, 6, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(6, 6, 0, 0), 0, 0));
  }

  /**
   * Returns the shared static array itself, not a copy.
   */
  protected final ModelDescriptor[] createComponents() {
    return keys;
  }

  public final void onUpdate(ModelSet k) {
    // The casts expect the model set to hold a panel state under the first key and license
    // settings under the second.
    this.model = (wmt.common.components.PanelState) k.getModel(singleIpKey);
    bindings.setModel((LicenseSettings) k.getModel(subnetKey));
    // Both models are stored before dispatch is called.
    dispatch(k);
  }

  public final void onClose() {
    super.onClose();
    contentGroup.applyAll();
    footerGroup.applyAll();
  }

  public final void onModelChange(wmt.common.framework.ModelChangeSource source, wmt.common.framework.ParameterEvent event) {
    // Every change, from any source, sets the visibility of both groups from the panel state's
    // validity.
    boolean modelValid = model.isModelValid();
    contentGroup.setVisibleState(modelValid);
    footerGroup.setVisibleState(modelValid);
    // Only changes that come from the panel state itself, while it is valid, refresh the controls;
    // any other source affects only visibility and the bindings row.
    if (source == model && model.isModelValid()) {
      // An expanded model means single addressing: the single radio is selected and its fields,
      // OSPF and RIP controls are enabled; otherwise multiple addressing uses the settings table.
      boolean isExpanded = model.isExpanded();
      if (isExpanded) {
        singleIpRadio.setSelected(true);

        // Swaps in the empty table and selection models, so the table shows nothing in single
        // mode.
        interfaceTable.setSelectionModel(selectionModel);
        interfaceTable.setModel(tableModel);

        // The OSPF box mirrors the model's read-only flag, the same flag that applyOspfChange
        // writes.
        ospfCheckBox.setSelected(model.isReadOnly());
        // Statuses are matched by their string forms against OFF, VERSION_1 and VERSION_2, in that
        // order.
        if (model.getStatus().toString().equals(RipModeType.OFF.toString())) {
          ripDisableRadio.setSelected(true);
        } else if (model.getStatus().toString().equals(RipModeType.VERSION_1.toString())) {
          ripV1Radio.setSelected(true);
        } else if (model.getStatus().toString().equals(RipModeType.VERSION_2.toString())) {
          ripV2Radio.setSelected(true);
        } else {
          // any other mode selects the broadcast option
          ripV2BroadcastRadio.setSelected(true);
        }
      } else {
        multipleIpRadio.setSelected(true);
        // The table is rebound only when it does not already show the settings model, so repeated
        // changes do not redo the column setup; coming back from single mode always rebinds,
        // because the empty model was set there.
        if (interfaceTable.getModel() != model.getSettings()) {
          interfaceTable.setModel(model.getSettings());
          interfaceTable.setSelectionModel(model.getSource());
          tableBinder.configureColumns(model, interfaceTable);
          // Columns 1 to 4 get the same width settings, and column 0 is made editable.
          interfaceTable.setColumnWidth(1, 0, 5, true);
          interfaceTable.setColumnWidth(2, 0, 5, true);
          interfaceTable.setColumnWidth(3, 0, 5, true);
          interfaceTable.setColumnWidth(4, 0, 5, true);
          interfaceTable.setColumnEditable(0, true);
        }
      }

      // The MTU box shows isValid but is written through setRequired in onChanged, and it is
      // visible only when AppBranding.isShowXp4Mode returns true.
      mtuCheckBox.setSelected(model.isValid());
      mtuCheckBox.setVisible(wmt.common.app.AppBranding.isShowXp4Mode());

      // The single-address, OSPF and RIP controls are enabled only in expanded mode; the two mode
      // radios and the table keep their group state.
      contentGroup.setComponentEnabled(singleIpLabel, isExpanded);
      contentGroup.setComponentEnabled(singleSubnetLabel, isExpanded);
      contentGroup.setComponentEnabled(singleIpField, isExpanded);
      contentGroup.setComponentEnabled(singleSubnetField, isExpanded);

      contentGroup.setComponentEnabled(ospfLabel, isExpanded);
      contentGroup.setComponentEnabled(ospfCheckBox, isExpanded);

      contentGroup.setComponentEnabled(ripLabel, isExpanded);
      contentGroup.setComponentEnabled(ripDisableRadio, isExpanded);
      contentGroup.setComponentEnabled(ripV1Radio, isExpanded);
      contentGroup.setComponentEnabled(ripV2Radio, isExpanded);
      contentGroup.setComponentEnabled(ripV2BroadcastRadio, isExpanded);

      // The MTU box is enabled in both modes.
      footerGroup.setComponentEnabled(mtuCheckBox, true);

      singleIpField.setValue(model.getTitleModel());
      singleSubnetField.setValue(model.getValueModel());
    }
    // The bindings row gets every change, valid or not, from any source.
    bindings.onChange(source);
  }

  public final void onStart2() {
    contentPanel.removeAll();
    // Replaces any earlier content with the panel state's component, then repaints and revalidates
    // so the new component is laid out and drawn.
    contentPanel.add(model.getComponent(),
      java.awt.BorderLayout.CENTER);
    contentPanel.repaint();
    contentPanel.revalidate();
  }

  protected final void onEnabledChanged(boolean enabled) {
    super.onEnabledChanged(enabled);
    // Both groups follow the panel's enabled state.
    contentGroup.setEnabledState(enabled);
    footerGroup.setEnabledState(enabled);
  }

  private void applyOspfChange() {
    // Writes the OSPF choice to the model's read-only flag, then writes the selected RIP version
    // as well.
    model.setReadOnly(ospfCheckBox.isSelected());
    applyRipVersion();
  }

  private void applyRipVersion() {
    // Maps the selected radio to a status, with the broadcast radio mapping to STATIC; when no
    // radio is selected, the status is left unchanged.
    if (ripDisableRadio.isSelected()) {
      model.setStatus(RipModeType.OFF);
    } else if (ripV1Radio.isSelected()) {
      model.setStatus(RipModeType.VERSION_1);
    } else if (ripV2Radio.isSelected()) {
      model.setStatus(RipModeType.VERSION_2);
    } else if (ripV2BroadcastRadio.isSelected()) {
      model.setStatus(RipModeType.STATIC);
    }
  }

  public final void onChanged(StateEvent event) {
    // Field and check box events expect a valid model; with assertions disabled this is not
    // checked.
    assert (model.isModelValid());
    // Events from sources other than these four controls are ignored.
    if (event.getSource() == singleIpField) {
      model.setTitleModel(singleIpField.getValue());
    } else if (event.getSource() == singleSubnetField) {
      model.setValueModel(singleSubnetField.getValue());
    } else if (event.getSource() == ospfCheckBox) {
      applyOspfChange();
    } else if (event.getSource() == mtuCheckBox) {
      // The MTU choice is written through setRequired, while onModelChange reads it back through
      // isValid.
      model.setRequired(mtuCheckBox.isSelected());
    }
  }

  public final void actionPerformed(ActionEvent event) {
    assert (model.isModelValid());
    if (event.getSource() == singleIpRadio) {
      // Choosing single addressing also writes the current OSPF and RIP selections to the model.
      model.setExpanded(true);
      applyOspfChange();
    } else if (event.getSource() == multipleIpRadio) {
      // Choosing multiple addressing only changes the mode; the OSPF and RIP settings are left as
      // they are.
      model.setExpanded(false);
    } else if (event.getSource() == ripDisableRadio) {
      // Each RIP radio takes the same path, in which all four radios are read to pick the status.
      applyRipVersion();
    } else if (event.getSource() == ripV1Radio) {
      applyRipVersion();
    } else if (event.getSource() == ripV2Radio) {
      applyRipVersion();
    } else if (event.getSource() == ripV2BroadcastRadio) {
      applyRipVersion();
    }
  }
}
