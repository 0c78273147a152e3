/*
 * Builds a tabbed Swing view of a radio link, with sensor, ACU and RFU tabs, where the sensor tab
 * shows a primary and a secondary side panel, a protection panel and a settings form.
 * createComponents names three models: a configurable device, a sensor view model and a managed
 * session. onUpdate must run first, because it stores those models, and onStart2, onModelChange
 * and the refresh helpers all dereference them. onModelChange decides which framework node the
 * panels are bound to and, for device events, routes a "ModelChange" parameter to one refresh
 * helper, or to all five when the event is null. The helpers write the availability and enabled
 * flags that the same method then combines into each side's active state. The static helpers build
 * status publishers and rebuild the ACU and RFU tab contents for a given scope.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;

import portal.publishers.Constant;
import portal.publishers.FlaggedPublisher;
import portal.publishers.Publisher;
import portal.publishers.PublisherAdapters;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.Section;
import portal.ui.widgets.TabSwitcher;
import wmt.common.app.AppPreferences;
import wmt.common.app.SecuritySettings;
import wmt.common.components.ConfigurableDevice;
import wmt.common.components.SensorViewModel;
import wmt.common.framework.ContextId;
import wmt.common.framework.StandardType;
import wmt.common.components.DiversityConfig;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectionType;
import syviza.definition.AttributeDefinitions;
import syviza.definition.ModulationType;

/**
 * Extends BasePanel; which models reach onUpdate is fixed by the three descriptors that
 * createComponents returns.
 */
public final class RadioLinkConfigView extends BasePanel {
    /**
     * Assigned once in the static initializer from the VIEW_TITLE text.
     */
    static final String TITLE;
    /**
     * Null until onUpdate stores the device model; most methods dereference it without a null
     * check, so they depend on onUpdate having run.
     */
    wmt.common.components.ConfigurableDevice device;
    private wmt.common.components.SensorViewModel sensorModel;
    /**
     * Holds both loss labels and both loss editors so their visibility and enabled state change
     * together; it starts hidden and is shown only when the device model is valid.
     */
    private final ComponentValidityGroup lossGroup;
    /**
     * Holds the protection type and license code labels and fields; like lossGroup it starts
     * hidden and follows the device model's validity.
     */
    final ComponentValidityGroup protectionGroup;
    /**
     * The slot built with the ALL_SIDES text and 2; its getValue() is what isSensorActive and
     * isSensorAvailable pass to the device for every label, value, border and flag refresh.
     */
    private NamedValue sensorSlot;
    private final LinkPluginConfigView primaryPanel;
    private final LinkPluginConfigView secondaryPanel;
    private final wmt.common.gui.utilities.FormPanel settingsPanel;
    private final JPanel protectionPanel;
    private final JPanel fillerPanel;
    private final JLabel licenseCodeLabel;
    private final FilteredTextField licenseCodeText;
    private final JPanel bottomPanel;
    private final JLabel protectionTypeLabel;
    private final FilteredTextField protectionTypeText;
    private final SettingsPanelBuilder primaryLoss;
    private final SettingsPanelBuilder secondaryLoss;
    /**
     * Descriptors for the device and the sensor view model use LEVEL_E, while the session
     * descriptor uses LEVEL_A.
     */
    private final ModelDescriptor modelKey;
    private final ModelDescriptor spinnerKey;
    private final ModelDescriptor sensorKey;
    /**
     * Written by refreshProtectionInfo from isActive and isConfigured, and read in onModelChange
     * when the link is hot standby or space diversity.
     */
    private boolean primaryAvailable;
    private boolean secondaryAvailable;
    /**
     * Written by updateFlags; the primary flag is cleared when its side is inactive, but the
     * secondary flag keeps its last value when its side is unavailable.
     */
    private boolean primaryEnabled;
    private boolean secondaryEnabled;
    SideSelectorPanel sensorSettings;
    LinkStatusView linkStatusPanel;
    private portal.ui.widgets.TabSwitcher tabSwitcher;
    Section acuWidget;
    Section rfuWidget;
    Container2 sensorsPanel;
    Container2 acuContainer;
    Container2 rfuContainer;
    /**
     * The session whose state seeds every Scope built in onStart2 and onModelChange.
     */
    private ManagedSession linkModel;
    /**
     * The node the panels are currently bound to; onModelChange rebinds only when a new, non-null
     * node differs from it, and refreshProtectionInfo reads its type.
     */
    private FrameworkNode currentNode;
    portal.ui.widgets.HierarchyWatcher hierarchyWatcher;

    public RadioLinkConfigView() {
        this.device = null;
        this.sensorModel = null;
        this.lossGroup = new ComponentValidityGroup();
        this.protectionGroup = new ComponentValidityGroup();
        // Only the last of these slot values is kept as a field.
        new NamedValue(this, AttributeKeys.PRIMARY_SIDE.getText(false, new String[0]), 0);
        new NamedValue(this, AttributeKeys.SECONDARY_SIDE.getText(false, new String[0]), 1);
        this.sensorSlot = new NamedValue(this, AttributeKeys.ALL_SIDES.getText(false, new String[0]), 2);
        this.primaryPanel = new LinkPluginConfigView(this, AttributeKeys.PRIMARY_SIDE.getText(false, new String[0]));
        this.secondaryPanel = new LinkPluginConfigView(this, AttributeKeys.SECONDARY_SIDE.getText(false, new String[0]));
        this.settingsPanel = new wmt.common.gui.utilities.FormPanel();
        this.protectionPanel = new JPanel();
        this.fillerPanel = new SpacerPanel();
        this.licenseCodeLabel = new JLabel();
        this.licenseCodeText = new FilteredTextField();
        this.bottomPanel = new SpacerPanel();
        this.protectionTypeLabel = new JLabel();
        this.protectionTypeText = new FilteredTextField();
        this.primaryLoss = new SettingsPanelBuilder();
        this.secondaryLoss = new SettingsPanelBuilder();
        this.modelKey = new ModelDescriptor(ComponentId.CONFIGURABLE_DEVICE, unnamed.ProtectionType.LEVEL_E);
        this.spinnerKey = new ModelDescriptor(ComponentId.SENSOR_VIEW_MODEL, unnamed.ProtectionType.LEVEL_E);
        this.sensorKey = new ModelDescriptor(ComponentId.MANAGED_SESSION, unnamed.ProtectionType.LEVEL_A);
        this.tabSwitcher = new portal.ui.widgets.TabSwitcher();
        this.sensorsPanel = new Container2();
        this.acuContainer = new Container2(new FlowLayout(FlowLayout.LEFT));
        this.rfuContainer = new Container2(new FlowLayout(FlowLayout.LEFT));
        this.hierarchyWatcher = new portal.ui.widgets.HierarchyWatcher();
        // Adding labels and editors to one group lets a single setVisibleState or setEnabledState
        // call cover both sides.
        this.lossGroup.addComponent(this.primaryLoss.label);
        this.lossGroup.addComponent(this.secondaryLoss.label);
        this.lossGroup.addComponent(this.primaryLoss.editor);
        this.lossGroup.addComponent(this.secondaryLoss.editor);
        this.lossGroup.setVisibleState(false);
        this.protectionGroup.addComponent(this.protectionTypeLabel);
        this.protectionGroup.addComponent(this.protectionTypeText);
        this.protectionGroup.addComponent(this.licenseCodeLabel);
        this.protectionGroup.addComponent(this.licenseCodeText);
        this.protectionGroup.setVisibleState(false);
        this.sensorSettings = new SideSelectorPanel();
        // The secondary panel gets false here; onStart2 later passes the value computed from the
        // device.
        LinkPluginConfigView.access$800(this.secondaryPanel, false);
        this.setName("LinkPluginConfigView");
        this.protectionPanel.setName("linkProtectionPanel");
        this.protectionPanel.setVisible(false);
        // These names are built from getName(), so setName must come before them; the label, for
        // example, becomes "LinkPluginConfigViewProtectionTypeLabel".
        this.protectionTypeLabel.setName(this.getName() + "ProtectionTypeLabel");
        this.protectionTypeText.setName(this.getName() + "ProtectionTypeText");
        this.licenseCodeText.setName(this.getName() + "RfLicenseCodeText");
        this.primaryLoss.label.setText(AttributeKeys.LOSS_LABEL.getText(false, new String[0]));
        // setLabelFor points at the editor's inner text field, so the mnemonic moves focus into
        // the editable part; the mnemonics L, o, n, m and v are all distinct.
        this.primaryLoss.label.setDisplayedMnemonic('L');
        this.primaryLoss.label.setLabelFor(this.primaryLoss.editor.getTextField2());
        this.primaryLoss.label.setName("primaryLossLabel");
        this.primaryLoss.editor.setName("primaryLossSpinner");
        this.protectionTypeText.setEditable(false);
        this.secondaryLoss.label.setText(AttributeKeys.LOSS_LABEL.getText(false, new String[0]));
        this.secondaryLoss.label.setDisplayedMnemonic('o');
        this.secondaryLoss.label.setLabelFor(this.secondaryLoss.editor.getTextField2());
        this.secondaryLoss.label.setName("secondaryLossLabel");
        this.secondaryLoss.editor.setName("secondaryLossSpinner");
        this.protectionTypeText.setFocusable(false);
        // A trailing space is appended to the protection type label text.
        this.protectionTypeLabel.setText(new StringBuffer().append(AttributeKeys.PROTECTION_TYPE_LABEL.getText(false, new String[0])).append(" ").toString());
        this.licenseCodeText.setEditable(false);
        this.licenseCodeLabel.setText(AttributeKeys.LICENSE_CODE_LABEL.getText(false, new String[0]));
        this.licenseCodeLabel.setDisplayedMnemonic('n');
        this.licenseCodeLabel.setLabelFor(this.licenseCodeText);
        this.primaryPanel.headerLabel.setText(AttributeKeys.PRIMARY_SIDE.getText(false, new String[0]));
        this.secondaryPanel.headerLabel.setText(AttributeKeys.SECONDARY_SIDE.getText(false, new String[0]));
        this.primaryPanel.ringProtectionField.getCheckBox().setMnemonic('m');
        this.secondaryPanel.ringProtectionField.getCheckBox().setMnemonic('v');
        // The primary border has 6 at the top and 3 at the bottom, and the secondary border the
        // reverse, so the stacked pair has tight inner spacing; updateBorders reuses the same
        // insets.
        setPanelBorder(this.primaryPanel, BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(AttributeKeys.PRIMARY_LINK_TITLE.getText(false, new String[0])), BorderFactory.createEmptyBorder(6, 6, 3, 6)));
        setPanelBorder(this.secondaryPanel, BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(AttributeKeys.SECONDARY_LINK_TITLE.getText(false, new String[0])), BorderFactory.createEmptyBorder(3, 6, 6, 6)));
        this.protectionPanel.setLayout(new GridBagLayout());
        this.protectionPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(AttributeKeys.PROTECTION_TITLE.getText(false, new String[0])), BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        // Labels go in column 0 and fields in column 1 on rows 1, 3 and 5; the spacer at (5,5)
        // with weight 1.0 takes all spare space so the rows stay packed top-left.
        this.protectionPanel.add(this.protectionTypeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        this.protectionPanel.add(this.protectionTypeText, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        this.protectionPanel.add(this.primaryLoss.label, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        this.protectionPanel.add(this.primaryLoss.editor, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        this.protectionPanel.add(this.secondaryLoss.label, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        this.protectionPanel.add(this.secondaryLoss.editor, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        this.protectionPanel.add(new SpacerPanel(), new GridBagConstraints(5, 5, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.settingsPanel.setLayout(new GridBagLayout());
        this.settingsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(AttributeKeys.SETTINGS_TITLE.getText(false, new String[0])), BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        // The ipadx of 200 on this spacer keeps column 0 at least 200 pixels wide, and the
        // weighted bottomPanel at (3,19) soaks up the remaining space below the items.
        this.settingsPanel.add(new SpacerPanel(), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 200, 0));
        this.settingsPanel.add(this.bottomPanel, new GridBagConstraints(3, 19, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.settingsPanel.addItems(this.primaryPanel.buildItems());
        this.settingsPanel.addItems(this.secondaryPanel.buildItems());
        this.setLayout(new BorderLayout());
        // The tab switcher fills the whole view; each Section created below adds one tab to it.
        this.add(this.tabSwitcher.getComponent(), "Center");
        // This fixed preferred size only lasts until the first onModelChange, which resets it to
        // null.
        this.primaryPanel.linkPanel.setPreferredSize(new Dimension(300, 100));
        // The sensors Section is not kept in a field; the ACU and RFU Sections are, because
        // refreshAcuTab and refreshRfuTab later set their sources.
        new Section(this.tabSwitcher, AttributeKeys.SENSORS_TAB.getText(false, new String[0]), this.sensorsPanel);
        this.acuWidget = new Section(this.tabSwitcher, "ACU", this.acuContainer, Constant.DEFAULT);
        this.rfuWidget = new Section(this.tabSwitcher, AttributeKeys.RFU_TAB.getText(false, new String[0]), this.rfuContainer, Constant.DEFAULT);
        this.sensorsPanel.setLayout(new GridBagLayout());
        this.linkStatusPanel = new LinkStatusView();
        // When neither security flag is set, every sensor-tab group except the link status view is
        // hidden; refreshProtectionInfo checks the same two flags before showing the protection
        // panel.
        if (!SecuritySettings.loadSettings().hasFlag514() && !SecuritySettings.loadSettings().hasFlag1()) {
            this.primaryPanel.linkPanel.setVisible(false);
            this.secondaryPanel.linkPanel.setVisible(false);
            this.primaryPanel.profilePanel.setVisible(false);
            this.secondaryPanel.profilePanel.setVisible(false);
            this.protectionPanel.setVisible(false);
            this.sensorSettings.setVisible(false);
            this.settingsPanel.setVisible(false);
        }
        // Column 0 stacks the side panels, protection panel, link status view and sensor settings
        // on rows 0 to 6, while column 1 holds the settings form spanning those seven rows.
        this.sensorsPanel.add(this.primaryPanel.linkPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));
        this.sensorsPanel.add(this.secondaryPanel.linkPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));
        this.sensorsPanel.add(this.primaryPanel.profilePanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));
        this.sensorsPanel.add(this.secondaryPanel.profilePanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));
        this.sensorsPanel.add(this.protectionPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
        this.sensorsPanel.add(this.linkStatusPanel.getPanel(), new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
        this.sensorsPanel.add(this.sensorSettings, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
        this.sensorsPanel.add(this.settingsPanel, new GridBagConstraints(1, 0, 1, 7, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
        // The filler at (9,9) with weight 1.0 takes leftover space so the other cells keep their
        // preferred sizes.
        this.sensorsPanel.add(this.fillerPanel, new GridBagConstraints(9, 9, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The secondary link panel is hidden whatever the security flags are.
        this.secondaryPanel.linkPanel.setVisible(false);
    }
    
    /**
     * onUpdate looks each model up through the same three fields, so the order here does not
     * matter to it.
     */
    protected final ModelDescriptor[] createComponents() {
        return new ModelDescriptor[] { this.modelKey, this.spinnerKey, this.sensorKey };
    }
    /**
     * Stores the device, sensor view model and session, gives each side panel its set from the
     * device, and then dispatches the model set.
     */
    public final void onUpdate(final ModelSet modelSet) {
        final ConfigurableDevice deviceModel = (ConfigurableDevice)modelSet.getModel(this.modelKey);
        final SensorViewModel sensorViewModel = (SensorViewModel)modelSet.getModel(this.spinnerKey);
        final ManagedSession session = (ManagedSession)modelSet.getModel(this.sensorKey);
        this.linkModel = session;
        // The device and sensor view model must be non-null before they are stored.
        Preconditions.requireNonNull(deviceModel, sensorViewModel);
        this.device = deviceModel;
        this.sensorModel = sensorViewModel;
        LinkPluginConfigView.access$1000(this.primaryPanel, this.device.getPrimarySet());
        LinkPluginConfigView.access$1000(this.secondaryPanel, this.device.getSecondarySet());
        // Dispatching comes last so that handlers reached from it already see the new device and
        // sensor model.
        this.dispatch(modelSet);
    }
    
    /**
     * The secondary panel is shown only if the device is supported and either has no channels or
     * DiversityConfig.DEFAULT supports its combined protection type; for an invalid model
     * NON_PROTECTED is tested instead.
     */
    protected final void onStart2() {
        final boolean hasSecondary = this.device.isSupported();
        boolean secondaryShown = hasSecondary && (!this.device.hasChannels() || DiversityConfig.DEFAULT.supports(this.device != null && this.device.isModelValid() ? this.device.getCombinedProtectionType() : ProtectionType.NON_PROTECTED));
        // currentNode may still be null here if onModelChange has not yet bound a node.
        final Scope scope = new Scope(this.linkModel.getState(), this.currentNode);
        FrameworkNode primaryNode;
        if (this.device.hasChannels() && (primaryNode = this.device.getPrimaryNode()) != null) {
            // In dual mode with no secondary shown, the primary panel's second scope stays unbound
            // to the primary node; in every other case both scopes use the primary node.
            final Scope scope2 = (!secondaryShown && this.device.isDualMode()) ? scope : scope.withContext(primaryNode);
            LinkPluginConfigView.access$700(this.primaryPanel, scope.withContext(primaryNode), scope2);
            this.primaryLoss.showFor(scope.withContext(primaryNode), this.protectionPanel);
        }
        if (hasSecondary) {
            FrameworkNode secondaryNode;
            // Without a node at index 1 the secondary panel cannot be bound, so secondaryShown is
            // cleared and the panel is hidden below.
            if ((secondaryNode = this.device.getNodeAt(1)) != null) {
                LinkPluginConfigView.access$700(this.secondaryPanel, scope.withContext(secondaryNode), scope.withContext(secondaryNode));
                this.secondaryLoss.showFor(scope.withContext(secondaryNode), this.protectionPanel);
            }
            else {
                secondaryShown = false;
            }
        }
        // The primary panel's flag follows hasChannels(), so a device without channels hides the
        // primary side.
        LinkPluginConfigView.access$800(this.primaryPanel, this.device.hasChannels());
        LinkPluginConfigView.access$800(this.secondaryPanel, secondaryShown);
    }
    
    /**
     * After the base close, both groups are applied, each side panel is passed to access$1200, and
     * the sensor settings are reset.
     */
    public final void onClose() {
        super.onClose();
        this.protectionGroup.applyAll();
        LinkPluginConfigView.access$1200(this.primaryPanel);
        LinkPluginConfigView.access$1200(this.secondaryPanel);
        this.lossGroup.applyAll();
        this.sensorSettings.resetAll();
    }
    
    public final void onModelChange(final ModelChangeSource modelChangeSource, final ParameterEvent parameterEvent) {
        // Clearing the preferred size lets the primary link panel size to its content from now on.
        this.primaryPanel.linkPanel.setPreferredSize(null);
        final ProtectionType protectionType = this.device.getProtectionType();
        FrameworkNode frameworkNode;
        // For a protected link the node is built from the sensor model's range settings (context,
        // source protection, destination protection); otherwise it is the device's primary node,
        // which may be null.
        if (protectionType != ProtectionType.NON_PROTECTED) {
            final ProtectionInfo rangeSettings = this.sensorModel.getRangeSettings();
            frameworkNode = new FrameworkNode(rangeSettings.getContext(), new FrameworkNode(rangeSettings.getSourceProtection()), new FrameworkNode(rangeSettings.getDestinationProtection()));
        }
        else {
            frameworkNode = this.device.getPrimaryNode();
        }
        // A non-protected link without a node keeps the current node.
        if (frameworkNode != null && !frameworkNode.equals(this.currentNode)) {
            this.currentNode = frameworkNode;
            this.linkStatusPanel.showLink(new Scope(this.linkModel.getState(), frameworkNode), protectionType);
            final Scope scope = new Scope(this.linkModel.getState(), frameworkNode);
            // For HOT_STANDBY, SPACE_DIVERSITY and NON_PROTECTED the whole scope goes to the
            // primary panel; every other type splits the scope, sending its first part to the
            // primary panel and its second part to the secondary panel.
            LinkPluginConfigView.access$1100(this.primaryPanel, scope, protectionType);
            if (Arrays.asList(ProtectionType.HOT_STANDBY, ProtectionType.SPACE_DIVERSITY, ProtectionType.NON_PROTECTED).contains(protectionType)) {
                this.primaryPanel.setLinkData(scope, protectionType);
            }
            else {
                this.primaryPanel.setLinkData(scope.getFirstPart(), protectionType);
                this.secondaryPanel.setLinkData(scope.getSecondPart(), protectionType);
            }
        }
        // Device events end in the return below, so the sensor-model branch after this block only
        // runs for other sources.
        if (modelChangeSource == this.device) {
            if (parameterEvent != null) {
                // The "ModelChange" parameter is compared literally, so these strings must match
                // exactly what the device publishes; any value not listed triggers no refresh.
                final String change = (String)parameterEvent.getParameter("ModelChange");
                if (change != null) {
                    if (change.equals(ConfigurableDevice.PROFILE_CHANGE)) {
                        this.updateBorders(this.sensorSlot);
                    }
                    else if (change.equals("ProtectionInfo")) {
                        this.refreshProtectionInfo();
                    }
                    else if (change.equals("FowardPowerSensor")) {
                        this.updateLabels(this.sensorSlot);
                    }
                    else if (change.equals("FadeMarginSensor")) {
                        this.updateValues(this.sensorSlot);
                    }
                    else if (change.equals("ODUPresence")) {
                        this.updateFlags(this.sensorSlot);
                    }
                    else if (change.equals(ConfigurableDevice.OTHER_CHANGE)) {
                        // nothing to refresh for this change
                    }
                }
            }
            else {
                // A null event refreshes everything; refreshProtectionInfo and updateFlags run
                // before the active states below, which read the flags they write.
                this.updateBorders(this.sensorSlot);
                this.refreshProtectionInfo();
                this.updateLabels(this.sensorSlot);
                this.updateValues(this.sensorSlot);
                this.updateFlags(this.sensorSlot);
            }
            final boolean modelValid = this.device.isModelValid();
            final boolean primaryReady = this.device.isActive();
            final boolean secondaryReady = this.device.isConfigured();
            final ProtectionType currentType = this.device.getProtectionType();
            boolean primaryActive;
            // For hot standby or space diversity, the primary side is active when the model is
            // valid, at least one side is available and at least one side is enabled; for example,
            // primary unavailable and disabled with secondary available and enabled still gives
            // true.
            if (currentType.equals(ProtectionType.HOT_STANDBY) || currentType.equals(ProtectionType.SPACE_DIVERSITY)) {
                primaryActive = (modelValid && (this.primaryAvailable || this.secondaryAvailable) && (this.primaryEnabled || this.secondaryEnabled));
            }
            else {
                // For other types the primary side is active if applyAt(0, true) holds or if the
                // model is valid, the device is active and primaryEnabled is set.
                primaryActive = (this.device.applyAt(0, true) || (modelValid && primaryReady && this.primaryEnabled));
            }
            this.protectionGroup.setVisibleState(modelValid);
            LinkPluginConfigView.access$2500(this.primaryPanel, primaryActive);
            LinkPluginConfigView.access$2500(this.secondaryPanel, modelValid && secondaryReady && this.secondaryEnabled);
            // The secondary side is active only when the model is valid, the device is configured
            // and secondaryEnabled is set; the same value drives side 1 of the sensor settings.
            final boolean secondaryActive = modelValid && secondaryReady && this.secondaryEnabled;
            LinkPluginConfigView.access$2500(this.primaryPanel, primaryActive);
            LinkPluginConfigView.access$2500(this.secondaryPanel, secondaryActive);
            // The loss rows appear only when the device model is valid.
            this.lossGroup.setVisibleState(modelValid);
            this.sensorSettings.setSideState(primaryActive, 0);
            this.sensorSettings.setSideState(secondaryActive, 1);
            return;
        }
        // Sensor-model events are handled only while that model is valid: both editors share its
        // format, the lower model feeds the primary editor and the upper model feeds the secondary
        // one.
        if (modelChangeSource == this.sensorModel && this.sensorModel.isModelValid()) {
            final DecimalFormat format = this.sensorModel.getFormat();
            this.primaryLoss.editor.setFormat(format);
            this.secondaryLoss.editor.setFormat(format);
            this.primaryLoss.editor.setModel(this.sensorModel.getLowerModel());
            this.secondaryLoss.editor.setModel(this.sensorModel.getUpperModel());
            final ProtectionType sensorInfo = this.sensorModel.getSensorInfo();
            // Each loss label is the sensor's side description followed by the LOSS_LABEL text.
            this.primaryLoss.label.setText(sensorInfo.getPrimaryDescription() + AttributeKeys.LOSS_LABEL.getText(false, new String[0]));
            this.secondaryLoss.label.setText(sensorInfo.getSecondaryDescription() + AttributeKeys.LOSS_LABEL.getText(false, new String[0]));
        }
    }
    /**
     * Refreshes the availability flags and protection texts from the device, and shows the
     * protection panel only for a protection node when a security flag allows it.
     */
    private void refreshProtectionInfo() {
        final ProtectionType protectionType = this.device.getProtectionType();
        this.primaryAvailable = this.device.isActive();
        this.secondaryAvailable = this.device.isConfigured();
        this.protectionTypeText.setText(protectionType.getName());
        this.primaryPanel.headerLabel.setText(this.device.getDescriptionAt(2));
        // The secondary header is rewritten only for ring or protection nodes; otherwise it keeps
        // its previous text.
        if (this.currentNode != null && this.currentNode.getType().isRingOrProt()) {
            this.secondaryPanel.headerLabel.setText(this.device.getSummaryAt(2));
        }
        this.protectionPanel.setVisible((this.currentNode != null && this.currentNode.getType().isProt()) && (SecuritySettings.loadSettings().hasFlag514() || SecuritySettings.loadSettings().hasFlag1()));
    }
    
    /**
     * Passes the enabled state to both groups, both side panels and the sensor settings after the
     * base class handles it.
     */
    protected final void onEnabledChanged(final boolean b) {
        super.onEnabledChanged(b);
        this.protectionGroup.setEnabledState(b);
        LinkPluginConfigView.access$1500(this.primaryPanel, b);
        LinkPluginConfigView.access$1500(this.secondaryPanel, b);
        this.lossGroup.setEnabledState(b);
        this.sensorSettings.setEnabledBoth(b);
    }
    
    /**
     * Because && short-circuits, applyAt is not called while the device model is invalid.
     */
    private boolean isSensorActive(final NamedValue namedValue, final boolean asPercent) {
        assert this.device != null;
        return this.device.isModelValid() && this.device.applyAt(namedValue.getValue(), asPercent);
    }
    
    /**
     * Same as isSensorActive but asks the device through updateAt; the secondary-side refreshes
     * use it.
     */
    private boolean isSensorAvailable(final NamedValue namedValue, final boolean asPercent) {
        assert this.device != null;
        return this.device.isModelValid() && this.device.updateAt(namedValue.getValue(), asPercent);
    }
    
    /**
     * Index 0 feeds both forward power fields of the primary panel, and index 1 feeds both of the
     * secondary panel, each only when its check passes.
     */
    private void updateLabels(final NamedValue namedValue) {
        if (this.isSensorActive(namedValue, true)) {
            final String primaryPowerLabel = this.device.getLabelAt(0);
            this.primaryPanel.forwardPower.setText(primaryPowerLabel);
            this.primaryPanel.forwardPowerAlt.setText(primaryPowerLabel);
        }
        if (this.isSensorAvailable(namedValue, true)) {
            final String secondaryPowerLabel = this.device.getLabelAt(1);
            this.secondaryPanel.forwardPower.setText(secondaryPowerLabel);
            this.secondaryPanel.forwardPowerAlt.setText(secondaryPowerLabel);
        }
    }
    
    /**
     * The fade margin text comes from getTitleAt for index 0 or 1, set only when that side's check
     * passes.
     */
    private void updateValues(final NamedValue namedValue) {
        if (this.isSensorActive(namedValue, true)) {
            this.primaryPanel.fadeMargin.setText(this.device.getTitleAt(0));
        }
        if (this.isSensorAvailable(namedValue, true)) {
            this.secondaryPanel.fadeMargin.setText(this.device.getTitleAt(1));
        }
    }
    
    /**
     * The primary link border is reset on every call; the primary profile border is set in both
     * branches, so the active check only decides whether updateSide also runs.
     */
    private void updateBorders(final NamedValue namedValue) {
        this.primaryPanel.linkPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(AttributeKeys.PRIMARY_LINK_TITLE.getText(false, new String[0])), BorderFactory.createEmptyBorder(6, 6, 3, 6)));
        if (this.isSensorActive(namedValue, true)) {
            this.updateSide(this.primaryPanel, 0);
            this.primaryPanel.profilePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(this.device.getDescriptionAt(4) + " " + AttributeKeys.PROFILE_TITLE_SUFFIX.getText(false, new String[0])), BorderFactory.createEmptyBorder(6, 6, 3, 6)));
        }
        else {
            this.primaryPanel.profilePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(this.device.getDescriptionAt(4) + " " + AttributeKeys.PROFILE_TITLE_SUFFIX.getText(false, new String[0])), BorderFactory.createEmptyBorder(6, 6, 3, 6)));
        }
        // A non-protected combined type hides the secondary profile panel and skips updateSide, so
        // nothing later in this method shows it again.
        if (this.device.getCombinedProtectionType().equals(ProtectionType.NON_PROTECTED)) {
            this.secondaryPanel.profilePanel.setVisible(false);
        }
        else if (this.isSensorAvailable(namedValue, true)) {
            this.updateSide(this.secondaryPanel, 1);
            this.secondaryPanel.profilePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(this.device.getSummaryAt(4) + " " + AttributeKeys.PROFILE_TITLE_SUFFIX.getText(false, new String[0])), BorderFactory.createEmptyBorder(3, 6, 6, 6)));
        }
    }
    
    /**
     * Points the side's profile combo at the device's model for index n and updates the profile,
     * warning and note widgets from it.
     */
    private void updateSide(final LinkPluginConfigView linkPluginConfigView, final int n) {
        final JComboBox combo = linkPluginConfigView.configuredProfileCombo;
        final ComboBoxModel comboBoxModel = this.device.getModelAt(n);
        // The model is replaced only when it differs, so an unchanged model keeps its current
        // selection.
        if (combo.getModel() != comboBoxModel) {
            combo.setModel(comboBoxModel);
        }
        ValidatedValueRenderer.setToolTip(combo, combo.getSelectedItem());
        final boolean mismatch = this.device.isSelectableAt(n);
        final boolean startupCheck = AppPreferences.isSecondaryFeature();
        // The combo and its label show only for more than one profile; a model of size 1 hides
        // both.
        final boolean visible = this.device.getModelAt(n).getSize() > 1;
        // The profile panel is visible when the secondary-feature preference is on or the device
        // reports a mismatch for this side.
        linkPluginConfigView.profilePanel.setVisible((startupCheck || mismatch));
        linkPluginConfigView.configuredProfileCombo.setVisible(visible);
        linkPluginConfigView.configuredProfileLabel.setVisible(visible);
        setNameList(linkPluginConfigView.currentProfileText, new ProtocolType[] { this.device.getTypeAt(n) });
        linkPluginConfigView.mismatchWarningLabel.setVisible(mismatch);
        setNameList(linkPluginConfigView.noteText, this.device.getTypesAt(n));
    }
    
    /**
     * Joins the names with newlines and no trailing newline, so names A and B give "A\nB"; an
     * empty array shows the NONE_TEXT string instead.
     */
    private static void setNameList(final JTextArea textArea, final ProtocolType[] array) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i].getName());
            if (i < array.length - 1) {
                sb.append("\n");
            }
        }
        textArea.setText((array.length == 0) ? AttributeKeys.NONE_TEXT.getText(false, new String[0]) : sb.toString());
    }
    
    private void updateFlags(final NamedValue namedValue) {
        // The false argument makes these checks differ from the label, value and border refreshes,
        // which pass true.
        if (this.isSensorActive(namedValue, false)) {
            this.primaryEnabled = this.device.isEnabledAt(0);
        }
        else {
            this.primaryEnabled = false;
        }
        if (this.isSensorAvailable(namedValue, false)) {
            this.secondaryEnabled = this.device.isEnabledAt(1);
        }
    }
    
    private static void setPanelBorder(final LinkPluginConfigView linkPluginConfigView, final CompoundBorder compoundBorder) {
        linkPluginConfigView.linkPanel.setBorder(compoundBorder);
    }
    
    /**
     * Makes one publisher over the ODU contexts within the scope: slots are mapped to their ODU,
     * ODUs are kept, and every other type is dropped.
     */
    private static Publisher buildSeries(final Scope scope) {
        final Set<ContextId> set = new HashSet<ContextId>();
        // The context's own type is added to its descendant types.
        final Collection<ContextId> types = (Collection<ContextId>)scope.getContext().getDescendantTypes();
        types.add(scope.getContext().getType());
        // Using a set removes duplicates, so a slot and the ODU it maps to give only one entry.
        for (final ContextId contextId : types) {
            if (contextId.isSlot()) {
                set.add(contextId.toOdu());
                continue;
            }
            if (contextId.isOdu()) {
                set.add(contextId);
            }
        }
        final Publisher[] array = new Publisher[set.size()];
        int n = 0;
        for (final ContextId contextId : set) {
            // Each ODU's cached ODU_STATUS publisher is wrapped in a FlaggedPublisher, and
            // anyOfAll then combines them all into one result.
            array[n] = new FlaggedPublisher(scope.withFramework(contextId).getCachedPublisher(AttributeDefinitions.ODU_STATUS), IncrementOperation.toBoolean(false));
            ++n;
        }
        return AnyOfFunction.anyOfAll(array);
    }
    
    /**
     * Combines the link status publisher with a test that the peer status, mapped through
     * PEER_POLARITY, is not equal to Polarity.NONE.
     */
    public static Publisher buildStatusPublisher(final Scope scope) {
        final Publisher statusPublisher = PublisherAdapters.adapt(scope.getCachedPublisher(AttributeDefinitions.LINK_STATUS));
        final FlaggedPublisher peerPublisher = new FlaggedPublisher(scope.withCachedRegistry().getMappedPublisher(AttributeDefinitions.PEER_STATUS, Polarity.PEER_POLARITY), Polarity.NONE);
        return AnyOfFunction.anyOfAll(BooleanNegation.negate(EqualityFunction.ofValue(Polarity.NONE, new Publisher[] { peerPublisher })), statusPublisher);
    }
    
    /**
     * Sets the ACU tab's source from buildSeries, then rebuilds its container with one DataPanel
     * per split scope.
     */
    static void refreshAcuTab(final RadioLinkConfigView view, final ContextRouter source, final Scope scope) {
        view.acuWidget.setSource(buildSeries(scope));
        view.acuContainer.removeAll();
        final Scope[] parts = scope.splitScopes();
        for (int i = 0; i < parts.length; i++) {
            final Scope part = parts[i];
            final JPanel panel = new DataPanel(part).getPanel();
            // With more than one part, each panel gets a titled frame from the part's context
            // index, for example "RFU1" and "RFU2"; a single part is added unframed.
            if (parts.length > 1) {
                // Several RFUs: frame each one with its own titled border.
                final JPanel framePanel = TimedActionPanel.createPanel();
                final ContextId contextId = part.getContext().getType();
                framePanel.setBorder(BorderFactory.createTitledBorder(new StringBuffer().append("RFU").append(contextId.getIndex()).toString()));
                framePanel.add(panel);
                view.acuContainer.add(framePanel);
            }
            else {
                view.acuContainer.add(panel);
            }
        }
        // revalidate is needed after removeAll and add so the container lays out its new children.
        view.acuContainer.revalidate();
    }
    
    /**
     * Same rebuild as refreshAcuTab for the RFU tab, using a ValuesPanel for each split scope.
     */
    static void refreshRfuTab(final RadioLinkConfigView view, final ContextRouter source, final Scope scope) {
        view.rfuWidget.setSource(buildSeries(scope));
        view.rfuContainer.removeAll();
        final Scope[] parts = scope.splitScopes();
        for (int i = 0; i < parts.length; i++) {
            final Scope part = parts[i];
            final JPanel panel = new ValuesPanel(part).getPanel();
            if (parts.length > 1) {
                // Several RFUs: frame each one with its own titled border.
                final JPanel framePanel = TimedActionPanel.createPanel();
                final ContextId contextId = part.getContext().getType();
                framePanel.setBorder(BorderFactory.createTitledBorder(new StringBuffer().append("RFU").append(contextId.getIndex()).toString()));
                framePanel.add(panel);
                view.rfuContainer.add(framePanel);
            }
            else {
                view.rfuContainer.add(panel);
            }
        }
        // Revalidating after the rebuild makes the new panels appear.
        view.rfuContainer.revalidate();
    }
    
    /**
     * Returns true only when the offset exists and is strictly below the threshold: 2.5 against 3
     * gives true, 3 against 3 gives false, and a null offset gives false.
     */
    static boolean calculateThreshold(final ModulationType parameter, final StandardType key, final Publisher publisher, final Decimal threshold, final ModulationType referenceParameter) {
        final BigDecimal value = TxPowerPublishers.getOffset(parameter, key, publisher, referenceParameter);
        return value != null && value.compareTo(threshold.bigDecimalValue()) < 0;
    }
    
    static {
        // The title text is looked up once, when the class is loaded.
        TITLE = AttributeKeys.VIEW_TITLE.getText(false, new String[0]);
    }
}
