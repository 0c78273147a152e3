/*
 * Swing panel that shows and edits one tributary signal's settings: media type (SDH VC3, SDH VC4
 * or SONET), clock source, NMS overhead transport and signal-degrade threshold, plus a tributary
 * table, a port tab and a mapping-mode combo. onUpdate looks up three models from a ModelSet by
 * the descriptors that createComponents returns, binds the mapping-mode combo, and stores the
 * circuit view; bindModels then derives the tributary view and the item model from it.
 * onModelChanged sends each change to refreshFromModel, refreshTributaryTable or both, depending
 * on which model fired. handleAction carries user choices from the radios and threshold combo back
 * into the item model. All registered controls stay hidden until the three models report valid.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

import portal.config.circuits.CircuitModel;
import portal.publishers.Constant;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComboField;
import wmt.common.framework.Category;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectableComponent;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;
import syviza.definition.AttributeDefinition;
import syviza.definition.MuxVirtualMappingMode;

public final class TributaryMappingPanel extends BasePanel {
    /**
     * Item model taken from tributaryModel.getItemModel() in bindModels; it is null until then,
     * and refreshFromModel, onModelChanged and handleAction all dereference it.
     */
    TributarySignalModel model;
    /**
     * View obtained from circuitModel.getView(); onModelChanged matches change sources against it
     * by identity.
     */
    private wmt.common.components.ComboBoxComponent tributaryModel;
    /**
     * Circuit view stored by onUpdate; bindModels reads it, so it must be set before bindModels
     * runs.
     */
    private wmt.common.components.HasView circuitModel;

    private final JLabel portLabel = new JLabel();
    private final JTextField portField = new JTextField();
    private AutoFillPanel portSelector = new AutoFillPanel(portLabel);
    /**
     * Holds every control registered in the constructor, so visibility, enabled state and applyAll
     * act on the whole set at once.
     */
    private final ComponentValidityGroup layoutHelper = new ComponentValidityGroup();

    /**
     * handleAction compares an event's source against these radio buttons by identity, so each
     * field must keep pointing at the button that has the listener.
     */
    final JRadioButton sonetRadio = new JRadioButton();
    final JRadioButton sdhVc4Radio = new JRadioButton();
    final JRadioButton sdhVc3Radio = new JRadioButton();

    final JRadioButton recoveredClockRadio = new JRadioButton();
    final JRadioButton internalReferenceRadio = new JRadioButton();

    final JRadioButton disabledNmsRadio = new JRadioButton();
    final JRadioButton rsohNmsRadio = new JRadioButton();
    final JRadioButton msohNmsRadio = new JRadioButton();

    /**
     * Its model is replaced on every refreshFromModel; handleAction expects each selected item to
     * be a BigDecimal.
     */
    final JComboBox signalDegradeCombo = new JComboBox();

    private final JLabel tributaryTableLabel = new JLabel();
    private final EditableTable tributaryTable = new EditableTable(false);
    private final JScrollPane tributaryScroll = new JScrollPane();
    private final TableColumnEditorInstaller tributaryTableUpdater = new TableColumnEditorInstaller();
    /**
     * Set in the static initializer; used both as a member of keys and as the lookup key for the
     * circuit view in onUpdate.
     */
    private static final ModelDescriptor tributaryKey;
    private static final ModelDescriptor[] keys;

    private final JLabel typeLabel = new JLabel();
    private final FilteredComboBox tributaryTypeCombo = new FilteredComboBox();
    /**
     * Bound in onUpdate to a fixed list of two mapping modes and a publisher that depends on the
     * circuit type.
     */
    private final ComboField mappingModeWidget = new ComboField("Mapping Mode:");

    private final JLabel busTypeLabel = new JLabel();
    private final FilteredComboBox busTypeCombo = new FilteredComboBox();

    /**
     * The two renderers get their icons at the end of the constructor.
     */
    private final ValidatedValueRenderer busTypeRenderer = new ValidatedValueRenderer();
    private final ValidatedValueRenderer tributaryTypeRenderer = new ValidatedValueRenderer();

    /**
     * Registered on all eight radio buttons and the threshold combo; all of them share this one
     * listener.
     */
    private final TributaryMappingActionListener actionHandler = new TributaryMappingActionListener(this);

    /**
     * Its number format is reset from the model on each refreshFromModel.
     */
    private final FormattedListCellRenderer degradeRenderer = new FormattedListCellRenderer();

    private final JLabel statusLabel = new JLabel();
    private final JTextField circuitNameField = new JTextField();

    /**
     * Last value passed to onEnabledChanged; onModelChanged enables the port selector only when
     * this is true and all models are valid.
     */
    private boolean panelEnabled = true;

    public TributaryMappingPanel() {
        final JLabel mediaTypeLabel = new JLabel();
        final JLabel clockModeLabel = new JLabel();
        final JLabel nmsLabel = new JLabel();
        final JLabel signalDegradeLabel = new JLabel();

        final JTabbedPane tabbedPane = new JTabbedPane();
        final JLabel circuitNameLabel = new JLabel();
        
        // Each control is registered with the group before layout, and the whole group is then
        // hidden until onModelChanged finds all three models valid.
        layoutHelper.addComponent(tabbedPane);

        layoutHelper.addComponent(mediaTypeLabel);
        layoutHelper.addComponent(sonetRadio);
        layoutHelper.addComponent(sdhVc4Radio);
        layoutHelper.addComponent(sdhVc3Radio);

        layoutHelper.addComponent(clockModeLabel);
        layoutHelper.addComponent(recoveredClockRadio);
        layoutHelper.addComponent(internalReferenceRadio);

        layoutHelper.addComponent(nmsLabel);
        layoutHelper.addComponent(disabledNmsRadio);
        layoutHelper.addComponent(msohNmsRadio);
        layoutHelper.addComponent(rsohNmsRadio);

        layoutHelper.addComponent(signalDegradeLabel);
        layoutHelper.addComponent(signalDegradeCombo);

        layoutHelper.addComponent(tributaryTableLabel);

        layoutHelper.addComponent(tributaryTable);
        layoutHelper.addComponent(tributaryScroll);
        layoutHelper.addComponent(portLabel);
        layoutHelper.addComponent(typeLabel);
        layoutHelper.addComponent(tributaryTypeCombo);

        layoutHelper.addComponent(busTypeLabel);
        layoutHelper.addComponent(busTypeCombo);

        layoutHelper.addComponent(busTypeRenderer);
        layoutHelper.addComponent(tributaryTypeRenderer);
        layoutHelper.addComponent(statusLabel);

        layoutHelper.addComponent(circuitNameLabel);
        layoutHelper.addComponent(circuitNameField);

        layoutHelper.setVisibleState(false);

        // 2 pixels of space on the top, bottom and right, none on the left, shared by every radio
        // button.
        final Border lrInsetBorder = BorderFactory.createEmptyBorder(2, 0, 2, 2);

        // Each ButtonGroup allows one selected radio at a time, so handleAction can find the
        // chosen value by asking which button is selected.
        final ButtonGroup mediaTypeGroup = new ButtonGroup();
        mediaTypeGroup.add(sdhVc3Radio);
        mediaTypeGroup.add(sdhVc4Radio);
        mediaTypeGroup.add(sonetRadio);

        mediaTypeLabel.setText(AttributeKeys.mediaTypeCaption.format(false, new String[0]));
        mediaTypeLabel.setDisplayedMnemonic('m');
        // The mnemonic moves focus to the first radio of the group, sdhVc3Radio.
        mediaTypeLabel.setLabelFor(sdhVc3Radio);

        sdhVc3Radio.setText(AttributeKeys.sdhVc3Caption.format(false, new String[0]));
        sdhVc3Radio.addActionListener(actionHandler);
        sdhVc3Radio.setBorder(lrInsetBorder);
        sdhVc3Radio.setName("SdhVc3MediaTypeRadio");

        sdhVc4Radio.setText(AttributeKeys.sdhVc4Caption.format(false, new String[0]));
        sdhVc4Radio.addActionListener(actionHandler);
        sdhVc4Radio.setBorder(lrInsetBorder);
        sdhVc4Radio.setName("SdhVc4MediaTypeRadio");

        sonetRadio.setText(AttributeKeys.sonetCaption.format(false, new String[0]));
        sonetRadio.addActionListener(actionHandler);
        sonetRadio.setBorder(lrInsetBorder);
        sonetRadio.setName("SonetMediaTypeRadio");

        final ButtonGroup clockSourceGroup = new ButtonGroup();
        clockSourceGroup.add(recoveredClockRadio);
        clockSourceGroup.add(internalReferenceRadio);

        clockModeLabel.setText(AttributeKeys.clockModeCaption.format(false, new String[0]));
        clockModeLabel.setDisplayedMnemonic('O');
        clockModeLabel.setLabelFor(recoveredClockRadio);

        recoveredClockRadio.setText(AttributeKeys.recoveredClockCaption.format(false, new String[0]));
        recoveredClockRadio.addActionListener(actionHandler);
        recoveredClockRadio.setBorder(lrInsetBorder);
        recoveredClockRadio.setName("RecoveredClockModeRadio");

        internalReferenceRadio.setText(AttributeKeys.internalReferenceCaption.format(false, new String[0]));
        internalReferenceRadio.addActionListener(actionHandler);
        internalReferenceRadio.setBorder(lrInsetBorder);
        internalReferenceRadio.setName("InternalReferenceClockModeRadio");

        final ButtonGroup rsohNmsGroup = new ButtonGroup();
        rsohNmsGroup.add(disabledNmsRadio);
        rsohNmsGroup.add(msohNmsRadio);
        rsohNmsGroup.add(rsohNmsRadio);

        nmsLabel.setText(AttributeKeys.nmsCaption.format(false, new String[0]));
        nmsLabel.setDisplayedMnemonic('N');
        nmsLabel.setLabelFor(disabledNmsRadio);

        // This caption is a literal string; all other captions come from AttributeKeys.
        disabledNmsRadio.setText("None");
        disabledNmsRadio.addActionListener(actionHandler);
        disabledNmsRadio.setBorder(lrInsetBorder);
        disabledNmsRadio.setName("DisabledNmsTransportRadio");

        rsohNmsRadio.setText(AttributeKeys.rsohNmsCaption.format(false, new String[0]));
        rsohNmsRadio.setToolTipText(AttributeKeys.rsohNmsTooltip.format(false, new String[0]));
        rsohNmsRadio.addActionListener(actionHandler);
        rsohNmsRadio.setBorder(lrInsetBorder);
        rsohNmsRadio.setName("UseRsohNmsTransportRadio");

        msohNmsRadio.setText(AttributeKeys.msohNmsCaption.format(false, new String[0]));
        msohNmsRadio.setToolTipText(AttributeKeys.msohNmsTooltip.format(false, new String[0]));
        msohNmsRadio.addActionListener(actionHandler);
        msohNmsRadio.setBorder(lrInsetBorder);
        msohNmsRadio.setName("UseMsohNmsTransportRadio");

        signalDegradeLabel.setText(AttributeKeys.signalDegradeCaption.format(false, new String[0]));
        signalDegradeLabel.setDisplayedMnemonic('s');
        signalDegradeLabel.setLabelFor(signalDegradeCombo);

        signalDegradeCombo.setRenderer(degradeRenderer);
        signalDegradeCombo.addActionListener(actionHandler);
        signalDegradeCombo.setName("SignalDegradeThresholdCombo");

        // The small preferred viewport is only a minimum; the scroll pane's 1.0 weights in the
        // table panel let the table grow with the window.
        tributaryTable.setPreferredScrollableViewportSize(new Dimension(60, 60));
        tributaryTable.getTableHeader().setReorderingAllowed(false);
        tributaryTable.setName("TributaryTable");
        tributaryScroll.getViewport().add(tributaryTable);

        typeLabel.setDisplayedMnemonic('Y');
        typeLabel.setLabelFor(tributaryTypeCombo);
        typeLabel.setText(AttributeKeys.tributaryTypeCaption.format(false, new String[0]));
        tributaryTypeCombo.setName("TribTypeCombo");
        tributaryTypeCombo.setRenderer(tributaryTypeRenderer);
        // Starts disabled; onModelChanged enables it only when the circuit's combo model offers
        // more than one entry.
        tributaryTypeCombo.setEnabled(false);

        circuitNameField.setEditable(false);
        circuitNameField.setColumns(12);
        // This caption uses text() rather than format(false, new String[0]) like the other
        // captions.
        circuitNameLabel.setText(AttributeKeys.circuitNameCaption.text());
        circuitNameLabel.setLabelFor(circuitNameField);

        final JPanel tributaryTypePanel = new JPanel();
        tributaryTypePanel.setLayout(new GridBagLayout());
        tributaryTypePanel.add(typeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        tributaryTypePanel.add(tributaryTypeCombo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        tributaryTableLabel.setText(AttributeKeys.tributaryTableCaption.format(false, new String[0]));
        tributaryTableLabel.setDisplayedMnemonic('R');
        tributaryTableLabel.setLabelFor(tributaryTable);

        busTypeLabel.setDisplayedMnemonic('Y');
        busTypeLabel.setLabelFor(busTypeCombo);
        busTypeLabel.setText(AttributeKeys.busTypeCaption.format(false, new String[0]));
        busTypeCombo.setName("BusTribTypeCombo");
        busTypeCombo.setRenderer(busTypeRenderer);

        final JPanel busTypePanel = new JPanel();
        busTypePanel.setLayout(new GridBagLayout());
        busTypePanel.add(busTypeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        busTypePanel.add(busTypeCombo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        final JPanel mappingModePanel = new JPanel();
        mappingModePanel.setLayout(new GridBagLayout());
        mappingModePanel.add(mappingModeWidget.getLabel(), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        mappingModePanel.add(mappingModeWidget.getComboBox(), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        portField.setEditable(false);
        portLabel.setText(AttributeKeys.portCaption.format(false, new String[0]));
        portLabel.setLabelFor(portField);

        // Status text is the prefix, one space, TributaryPayload.second as a string, then the
        // suffix, joined in that order.
        statusLabel.setText(new StringBuffer().append(AttributeKeys.statusPrefix.format(false, new String[0])).append(" ").append(TributaryPayload.second.toString()).append(AttributeKeys.statusSuffix.format(false, new String[0])).toString());
        statusLabel.setIcon(ActionIcons.iconLoader.loadIcon(this, false));
        statusLabel.setFont(PortalLookAndFeel.getDefaultFont());

        final JPanel mediaTypePanel = new JPanel();
        mediaTypePanel.setLayout(new GridBagLayout());
        mediaTypePanel.add(mediaTypeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        mediaTypePanel.add(sdhVc3Radio, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        mediaTypePanel.add(sdhVc4Radio, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        // The 12-pixel bottom inset under the last media radio separates the media group from the
        // clock group, which starts at row 4; row 3 stays empty.
        mediaTypePanel.add(sonetRadio, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        mediaTypePanel.add(clockModeLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        mediaTypePanel.add(recoveredClockRadio, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        mediaTypePanel.add(internalReferenceRadio, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

        final JPanel nmsPanel = new JPanel();
        nmsPanel.setLayout(new GridBagLayout());
        // In the NMS panel the labels sit in column 2 and the radios and combo in column 3, to the
        // right of the labels.
        nmsPanel.add(nmsLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        nmsPanel.add(disabledNmsRadio, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        nmsPanel.add(rsohNmsRadio, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        nmsPanel.add(msohNmsRadio, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        nmsPanel.add(signalDegradeLabel, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        nmsPanel.add(signalDegradeCombo, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        final JPanel leftColumnPanel = new JPanel();
        leftColumnPanel.setLayout(new GridBagLayout());
        leftColumnPanel.add(mediaTypePanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 24), 0, 0));
        leftColumnPanel.add(nmsPanel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        final JPanel tributaryTablePanel = new JPanel();
        tributaryTablePanel.setLayout(new GridBagLayout());
        tributaryTablePanel.add(tributaryTableLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        tributaryTablePanel.add(tributaryTypePanel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // The scroll pane spans both columns and fills both ways with full weight, so the table
        // takes any spare space in the tab.
        tributaryTablePanel.add(tributaryScroll, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));

        final JPanel tableCaptionPanel = new JPanel(new GridBagLayout());
        tableCaptionPanel.add(circuitNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 12), 0, 0));
        tableCaptionPanel.add(circuitNameField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));

        // The circuit-name row sits below the table at row 3 and spans both columns.
        tributaryTablePanel.add(tableCaptionPanel, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));

        final JPanel mappingTabPanel = new JPanel();
        mappingTabPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        mappingTabPanel.setLayout(new GridBagLayout());
        mappingTabPanel.add(leftColumnPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 18, 0), 0, 0));
        mappingTabPanel.add(tributaryTablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));

        final JPanel portTabPanel = new JPanel();
        portTabPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        portTabPanel.setLayout(new GridBagLayout());
        portTabPanel.add(portLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        portTabPanel.add(portField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 6, 0), 0, 0));
        portTabPanel.add(mappingModePanel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(3, 0, 6, 6), 0, 0));
        portTabPanel.add(busTypePanel, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // The port selector spans three columns and takes the extra space of the port tab; the
        // status line goes below it.
        portTabPanel.add(portSelector.getPanel(), new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
        portTabPanel.add(statusLabel, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0));

        // setMnemonicAt uses tab indexes, so the mnemonics depend on adding the mapping tab first
        // (index 0) and the port tab second (index 1).
        tabbedPane.add(mappingTabPanel, AttributeKeys.mappingTabTitle.format(false, new String[0]));
        tabbedPane.setMnemonicAt(0, 'L');
        tabbedPane.add(portTabPanel, AttributeKeys.secondTabTitle.format(false, new String[0]));
        tabbedPane.setMnemonicAt(1, 'B');
        tabbedPane.setName("TributaryTabbedPane");

        setLayout(new GridBagLayout());
        add(tabbedPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Bus-type entries of Category.FIRST get the incompatibility icon; the tributary-type
        // renderer installs the transparent icon for that category too, so its entries show no
        // marker.
        busTypeRenderer.setDefaultIcon(ActionIcons.iconFor(this, "transparent24.gif"));
        busTypeRenderer.installIcon(Category.FIRST, ActionIcons.iconFor(this, "incompatible_circuit_type.gif"));
        tributaryTypeRenderer.setDefaultIcon(ActionIcons.iconFor(this, "transparent24.gif"));
        tributaryTypeRenderer.installIcon(Category.FIRST, ActionIcons.iconFor(this, "transparent24.gif"));
    }

    /**
     * Returns the shared static array of three descriptors (tributary view, second page, first
     * page); onUpdate looks up its models with the same descriptors.
     */
    protected final ModelDescriptor[] createComponents() {
        return keys;
    }

    public final void onUpdate(final ModelSet data) {
        // The circuit view, first page session and second page component are cast straight from
        // the set, so a model of another type fails with a ClassCastException.
        wmt.common.components.HasView view = ((wmt.common.components.HasView) data.getModel(tributaryKey));
        final ManagedSession firstModel = (ManagedSession) data.getModel(TabbedDetailPanel.FIRST_PAGE);
        ProtectableComponent component = (ProtectableComponent) data.getModel(TabbedDetailPanel.SECOND_PAGE);
        ManagedSession sesh = firstModel;
        wmt.common.components.HasView circuit = view;

        // Fails before any binding if the set has no tributary view, so no control is bound to a
        // missing model.
        Preconditions.requireNonNull(circuit);

        Publisher publisher;

        // A ring or protected circuit has two parts; its mapping-mode publisher combines both
        // parts' publishers through a FirstMatchCombiner given ItuT, while any other circuit uses
        // its own cached publisher directly.
        final Scope s = new Scope(sesh.getState(), CircuitModel.describeComponent(component));
        if (s.getContext().getType().isRingOrProt()) {
            publisher = new OperationExpression(new FirstMatchCombiner(MuxVirtualMappingMode.ItuT), s.getFirstPart().getCachedPublisher(AttributeDefinition.MAPPING_MODE), s.getSecondPart().getCachedPublisher(AttributeDefinition.MAPPING_MODE));
        } else {
            publisher = s.getCachedPublisher(AttributeDefinition.MAPPING_MODE);
        }

        // The combo always offers exactly these two choices, ItuT then Klm, whatever the circuit
        // type.
        Constant modes = new Constant(Arrays.asList(new MuxVirtualMappingMode[]{MuxVirtualMappingMode.ItuT, MuxVirtualMappingMode.Klm}));
        mappingModeWidget.bind(modes, publisher);

        // The view must be stored before bindModels, which reads it to derive tributaryModel and
        // model; dispatch runs last, after both are bound.
        circuitModel = circuit;
        bindModels();
        dispatch(data);
    }

    /**
     * Precondition: circuitModel is set; otherwise getView throws a NullPointerException.
     */
    private void bindModels() {
        tributaryModel = circuitModel.getView();

        model = tributaryModel.getItemModel();
    }

    /**
     * Pending values in the group are applied and the port selector's edit is stopped before the
     * superclass closes the panel.
     */
    public final void onClose() {
        layoutHelper.applyAll();
        portSelector.stopEditing();
        super.onClose();
    }

    /**
     * Derives the views again from the stored circuit view before the superclass start logic runs.
     */
    protected final void onStart2() {
        bindModels();
        super.onStart2();
    }

    /**
     * Visibility needs all three models valid; the port selector also needs the panel enabled, so
     * a valid but disabled panel shows its controls with the selector inactive.
     */
    public final void onModelChanged(final ModelChangeSource source, final ParameterEvent event) {
        boolean modelsValid = model.isModelValid() && tributaryModel.isModelValid() && circuitModel.isModelValid();

        layoutHelper.setVisibleState(modelsValid);
        portSelector.setControlsEnabled(modelsValid && panelEnabled);

        // Routes by the identity of the source: item-model changes refresh the controls, view
        // changes refresh the table with the event, and circuit changes refresh both, passing a
        // null event so the port selector is always refilled.
        if (source == model) {
            refreshFromModel();
        } else if (source == tributaryModel) {
            refreshTributaryTable(event);
        } else if (source == circuitModel) {
            refreshFromModel();
            refreshTributaryTable(null);

            if (circuitModel.isModelValid()) {
                final ComboBoxModel comboBoxModel = circuitModel.getFirstModel();
                // The combo model is replaced only when it is a different instance, so an
                // unchanged model stays in place.
                if (tributaryTypeCombo.getModel() != comboBoxModel) {
                    tributaryTypeCombo.setModel(comboBoxModel);
                }

                // A model with one entry leaves the combo disabled, since there is nothing to
                // pick; two or more entries enable it.
                layoutHelper.setComponentEnabled(tributaryTypeCombo, comboBoxModel.getSize() > 1);
                if (circuitModel.isModelValid()) {
                    // Table model and selection model are installed together only when the table
                    // model changes; columns are configured again on every circuit change.
                    if (tributaryTable.getModel() != circuitModel.getTableModel()) {
                        tributaryTable.setModel(circuitModel.getTableModel());
                        tributaryTable.setSelectionModel(circuitModel.getSelectionModel());
                    }

                    tributaryTableUpdater.configureColumns(circuitModel, tributaryTable);
                    tributaryTable.setColumnEnabled(0, true);
                    tributaryTable.setCellLayout(0, 0, 0, true);
                    tributaryTable.setCellLayout(3, 0, 10, true);
                }
            }
        }
    }

    /**
     * While the model is invalid the controls keep their previous state.
     */
    private void refreshFromModel() {
        if (!model.isModelValid()) {
            return;
        }

        final TransportHierarchy type = model.getTransportType();
        final VcType mode = model.getVcType();

        // For SDH only VC4 and VC3 select a radio and copy its caption into portField; any other
        // VcType leaves both untouched. Any non-SDH type is treated as SONET, and the assert
        // checks that only when assertions are on.
        if (type == TransportHierarchy.SDH) {
            if (mode == VcType.VC4) {
                sdhVc4Radio.setSelected(true);
                portField.setText(sdhVc4Radio.getText());
            } else if (mode == VcType.VC3) {
                sdhVc3Radio.setSelected(mode == VcType.VC3);
                portField.setText(sdhVc3Radio.getText());
            }
        } else {
            assert type == TransportHierarchy.SONET;
            sonetRadio.setSelected(true);
            portField.setText(sonetRadio.getText());
        }

        final TerminalType terminalType = model.getTerminalType();

        // STANDARD selects the recovered-clock radio and WIDE the internal-reference radio.
        recoveredClockRadio.setSelected(terminalType == TerminalType.STANDARD);
        internalReferenceRadio.setSelected(terminalType == TerminalType.WIDE);

        final OverheadType overhead = model.getUnit();

        disabledNmsRadio.setSelected(overhead == OverheadType.none);
        msohNmsRadio.setSelected(overhead == OverheadType.msoh);
        rsohNmsRadio.setSelected(overhead == OverheadType.rsoh);

        // The threshold list is rebuilt from the model each time, then the current BigDecimal is
        // selected and the renderer gets the model's number format.
        signalDegradeCombo.setModel(new DefaultComboBoxModel(model.getValues()));
        signalDegradeCombo.setSelectedItem(model.getBigDecimal());
        degradeRenderer.setFormat(model.getDecimalFormat());

        circuitNameField.setText(model.getCircuit().getName());
    }

    /**
     * Does nothing while the tributary view is invalid.
     */
    private void refreshTributaryTable(final ParameterEvent event) {
        if (tributaryModel.isModelValid()) {
            // The port selector is refilled only on a full refresh (null event) or when the event
            // carries the ViewTableAltered parameter; other events update only the bus-type combo
            // and its tooltip.
            if (event == null || event.getParameter("ViewTableAltered") != null) {
                // The selector is bound again only when it is not already current for the view's
                // settings.
                if (tributaryModel.isModelValid() && !portSelector.isModelCurrent(tributaryModel.getSettings())) {
                    portSelector.bind(tributaryModel, tributaryModel.getSource(), tributaryModel.getSettings(), tributaryModel);
                }

                // The three arrays run in parallel, one entry per column for columns 0 to 4; all
                // rows are 0 and only the last column gets a span value of 10.
                final int[] columnIndexes = {0, 1, 2, 3, 4};
                final int[] rowIndexes = {0, 0, 0, 0, 0};
                final int[] spanValues = {0, 0, 0, 0, 10};
                portSelector.fillRows(columnIndexes, rowIndexes, spanValues);
            }

            // The bus-type model is swapped only when the view returns a different instance.
            if (busTypeCombo.getModel() != tributaryModel.getComboBoxModel()) {
                busTypeCombo.setModel(tributaryModel.getComboBoxModel());
            }

            // The tooltip follows whatever item is selected after the possible model swap.
            ValidatedValueRenderer.setToolTip(busTypeCombo, busTypeCombo.getSelectedItem());
        }
    }

    /**
     * The flag is stored for onModelChanged; here the port selector follows the enabled value
     * alone, and the next model change combines it with validity again.
     */
    protected final void onEnabledChanged(final boolean enabled) {
        super.onEnabledChanged(enabled);
        panelEnabled = enabled;
        layoutHelper.setEnabledState(enabled);
        portSelector.setControlsEnabled(enabled);
    }

    // Writes the choice of the radio buttons or the threshold combo that fired the event into the model.
    static void handleAction(final TributaryMappingPanel panel, final ActionEvent event) {
        // Precondition: the panel's models are bound; the first branch that uses panel.model
        // throws a NullPointerException while it is still null.
        final Object source = event.getSource();

        // Within each group the currently selected radio decides the value, not the event source,
        // so any button of a group gives the same result.
        if (source == panel.sdhVc3Radio || source == panel.sdhVc4Radio || source == panel.sonetRadio) {
            if (panel.sdhVc3Radio.isSelected()) {
                panel.model.setTransportType(TransportHierarchy.SDH);
                panel.model.setVcType(VcType.VC3);
            } else if (panel.sdhVc4Radio.isSelected()) {
                panel.model.setTransportType(TransportHierarchy.SDH);
                panel.model.setVcType(VcType.VC4);
            } else {
                assert panel.sonetRadio.isSelected();
                // SONET sets only the transport type and leaves the VC type as it was.
                panel.model.setTransportType(TransportHierarchy.SONET);
            }
        } else if (source == panel.recoveredClockRadio || source == panel.internalReferenceRadio) {
            if (panel.recoveredClockRadio.isSelected()) {
                // Clock choices map back as in refreshFromModel: recovered to STANDARD, internal
                // reference to WIDE.
                panel.model.setTerminalType(TerminalType.STANDARD);
            } else {
                assert panel.internalReferenceRadio.isSelected();
                panel.model.setTerminalType(TerminalType.WIDE);
            }
        } else if (source == panel.disabledNmsRadio || source == panel.rsohNmsRadio || source == panel.msohNmsRadio) {
            // NMS radios map to overhead values none, msoh and rsoh; any group state other than
            // the first two ends in rsoh.
            if (panel.disabledNmsRadio.isSelected()) {
                panel.model.setUnit(OverheadType.none);
            } else if (panel.msohNmsRadio.isSelected()) {
                panel.model.setUnit(OverheadType.msoh);
            } else {
                assert panel.rsohNmsRadio.isSelected();
                panel.model.setUnit(OverheadType.rsoh);
            }
        } else if (source == panel.signalDegradeCombo) {
            final Object selectedItem = panel.signalDegradeCombo.getSelectedItem();
            // With assertions off, a non-BigDecimal item fails at the cast with a
            // ClassCastException; a null selection passes the cast and reaches setBigDecimal as
            // null.
            assert selectedItem instanceof BigDecimal;
            panel.model.setBigDecimal((BigDecimal) selectedItem);
        }
    }

    static {
        // tributaryKey must be built first: keys copies its current value, so keys would hold null
        // if these statements were swapped.
        tributaryKey = new ModelDescriptor(ComponentId.dacSmxPluginViewModel, ProtectionType.LEVEL_B);
        keys = new ModelDescriptor[]{TributaryMappingPanel.tributaryKey, TabbedDetailPanel.SECOND_PAGE, TabbedDetailPanel.FIRST_PAGE};
    }
}
