/*
 * Edits auxiliary port settings held in a ComboModelHolder. The panel shows a port table,
 * asynchronous controls for interface type, rate and format, and synchronous controls for clock
 * source and receive and transmit clock phase. onUpdate(ModelSet) stores the holder and dispatches
 * the set. onUpdate(source, event) then shows, hides and enables the three component groups and
 * copies model values into the widgets. activate attaches one shared PortSettingsChangeListener to
 * the editable controls and deactivate detaches it. handleAction writes a fired control's
 * selection back into the holder. Both the event handler and handleAction dereference model, so
 * onUpdate(ModelSet) must have run first.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableModel;

import wmt.common.components.ComboModelHolder;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.CardPanel;

public final class AuxPortSettingsPanel extends BasePanel {

    /**
     * The only model this panel requests. createComponents returns it, and onUpdate(ModelSet)
     * looks the holder up by it.
     */
    private static final ModelDescriptor descriptor = new ModelDescriptor(
        ComponentId.auxPortViewModel,
        ProtectionType.LEVEL_C);

    /**
     * Null until onUpdate(ModelSet) stores the holder. The event handler, updateAsyncRateColor and
     * handleAction all read it without a null check.
     */
    ComboModelHolder model;

    /**
     * Each group shows, hides and enables its members together. The constructor hides all three,
     * and only onUpdate(source, event) makes them visible.
     */
    private final ComponentValidityGroup tableGroup = new ComponentValidityGroup();
    private final ComponentValidityGroup asyncGroup = new ComponentValidityGroup();
    private final ComponentValidityGroup syncGroup = new ComponentValidityGroup();

    private final JScrollPane tableScroll = new JScrollPane();
    private final EditableTable portTable = new EditableTable(false);
    /**
     * Configures the table's columns against the model. It is called only when a different table
     * model is installed.
     */
    private final TableColumnEditorInstaller selectionSync = new TableColumnEditorInstaller();

    /**
     * handleAction identifies the fired control by comparing the event source with these button
     * references.
     */
    final JRadioButton syncClockExternalRadio = new JRadioButton();
    final JRadioButton syncClockInternalRadio = new JRadioButton();
    final JRadioButton syncRxClockPhaseRisingRadio = new JRadioButton();
    final JRadioButton syncRxClockPhaseFallingRadio = new JRadioButton();
    final JRadioButton syncTxClockPhaseRisingRadio = new JRadioButton();
    final JRadioButton syncTxClockPhaseFallingRadio = new JRadioButton();
    final JRadioButton asyncTypeRS232Radio = new JRadioButton();
    final JRadioButton asyncTypeRS422Radio = new JRadioButton();

    /**
     * Editable rate combo. Its typed text is recoloured by updateAsyncRateColor to show whether
     * the model accepts it.
     */
    final FilteredComboBox asyncRateCombo = new FilteredComboBox();
    private final FilteredComboBox asyncFormatCombo = new FilteredComboBox();
    /**
     * Each RadioGroup maps its buttons to model values. setSelectedValue turns a model value into
     * a checked button, and getSelectedValue turns the checked button back into a value.
     */
    final RadioGroup clockSourceSelector = new RadioGroup(this);
    final RadioGroup rxPhaseSelector = new RadioGroup(this);
    final RadioGroup txPhaseSelector = new RadioGroup(this);
    final RadioGroup asyncTypeSelector = new RadioGroup(this);

    /**
     * One listener instance is shared by every control, so deactivate removes exactly what
     * activate added.
     */
    private final PortSettingsChangeListener changeListener = new PortSettingsChangeListener(this);

    /**
     * Kept so onUpdate(source, event) can enable or disable the whole titled card.
     */
    private JPanel contentPanel;

    public AuxPortSettingsPanel() {
        final JLabel portLabel = new JLabel(AttributeKeys.textPortTable.text(false, new String[0]));
        final JLabel asyncTypeLabel = new JLabel(AttributeKeys.textAsyncType.text(false, new String[0]));
        final JLabel asyncRateLabel = new JLabel(AttributeKeys.textAsyncRate.text(false, new String[0]));
        final JLabel asyncFormatLabel = new JLabel(AttributeKeys.textAsyncFormat.text(false, new String[0]));
        final JLabel syncClockLabel = new JLabel(AttributeKeys.textSyncClock.text(false, new String[0]));
        final JLabel syncRxLabel = new JLabel(AttributeKeys.textSyncRx.text(false, new String[0]));
        final JLabel syncTxLabel = new JLabel(AttributeKeys.textSyncTx.text(false, new String[0]));

        // The label, table and scroll pane form one group, so the port table only appears once the
        // model is valid.
        tableGroup.addComponent(portLabel);
        tableGroup.addComponent(portTable);
        tableGroup.addComponent(tableScroll);
        tableGroup.setVisibleState(false);

        asyncGroup.addComponent(asyncTypeRS232Radio);
        asyncGroup.addComponent(asyncTypeRS422Radio);
        asyncGroup.addComponent(asyncRateCombo);
        asyncGroup.addComponent(asyncFormatCombo);
        asyncGroup.addComponent(asyncTypeLabel);
        asyncGroup.addComponent(asyncRateLabel);
        asyncGroup.addComponent(asyncFormatLabel);
        asyncGroup.setVisibleState(false);

        syncGroup.addComponent(syncClockExternalRadio);
        syncGroup.addComponent(syncClockInternalRadio);
        syncGroup.addComponent(syncRxClockPhaseFallingRadio);
        syncGroup.addComponent(syncRxClockPhaseRisingRadio);
        syncGroup.addComponent(syncTxClockPhaseFallingRadio);
        syncGroup.addComponent(syncTxClockPhaseRisingRadio);
        syncGroup.addComponent(syncClockLabel);
        syncGroup.addComponent(syncRxLabel);
        syncGroup.addComponent(syncTxLabel);
        syncGroup.setVisibleState(false);

        // setLabelFor makes the label's mnemonic move focus to the linked control. For each radio
        // pair, focus goes to the first-listed button: internal clock, rising phase, or RS232.
        portLabel.setDisplayedMnemonic('A');
        portLabel.setLabelFor(portTable);

        syncClockLabel.setDisplayedMnemonic('S');
        syncClockLabel.setLabelFor(syncClockInternalRadio);
        syncRxLabel.setDisplayedMnemonic('R');
        syncRxLabel.setLabelFor(syncRxClockPhaseRisingRadio);
        syncTxLabel.setDisplayedMnemonic('X');
        syncTxLabel.setLabelFor(syncTxClockPhaseRisingRadio);

        asyncTypeLabel.setDisplayedMnemonic('P');
        asyncTypeLabel.setLabelFor(asyncTypeRS232Radio);
        asyncRateLabel.setDisplayedMnemonic('O');
        asyncRateLabel.setLabelFor(asyncRateCombo);
        asyncFormatLabel.setDisplayedMnemonic('M');
        asyncFormatLabel.setLabelFor(asyncFormatCombo);

        // Minimum and preferred heights are both 160, so the table keeps that height when the
        // layout is short of space. Only the width may shrink, down to 40.
        tableScroll.getViewport().add(portTable);
        tableScroll.setMinimumSize(new Dimension(40, 160));
        tableScroll.setPreferredSize(new Dimension(50, 160));

        // One empty border is shared by every radio button: 2 pixels top, 0 left, 2 bottom, 2
        // right. This gives them identical spacing with no left gap.
        final Border radioBorder = BorderFactory.createEmptyBorder(2, 0, 2, 2);
        // The interface type names are literal text, unlike the other captions, which come from
        // AttributeKeys.
        asyncTypeRS232Radio.setText("RS232 / V.24");
        asyncTypeRS232Radio.setBorder(radioBorder);
        asyncTypeRS422Radio.setText("RS422 / V.11");
        asyncTypeRS422Radio.setBorder(radioBorder);
        syncClockExternalRadio.setText(AttributeKeys.textClockExternal.text(false, new String[0]));
        syncClockExternalRadio.setBorder(radioBorder);
        syncClockInternalRadio.setText(AttributeKeys.textClockInternal.text(false, new String[0]));
        syncClockInternalRadio.setBorder(radioBorder);
        syncRxClockPhaseRisingRadio.setText(AttributeKeys.textPhaseRising.text(false, new String[0]));
        syncRxClockPhaseRisingRadio.setBorder(radioBorder);
        syncRxClockPhaseFallingRadio.setText(AttributeKeys.textPhaseFalling.text(false, new String[0]));
        syncRxClockPhaseFallingRadio.setBorder(radioBorder);
        syncTxClockPhaseRisingRadio.setText(AttributeKeys.textPhaseRising.text(false, new String[0]));
        syncTxClockPhaseRisingRadio.setBorder(radioBorder);
        syncTxClockPhaseFallingRadio.setText(AttributeKeys.textPhaseFalling.text(false, new String[0]));
        syncTxClockPhaseFallingRadio.setBorder(radioBorder);

        // The editor field limits typed rate text to 6 characters. Whether the text is accepted is
        // shown later by updateAsyncRateColor.
        asyncRateCombo.setEditable(true);
        asyncRateCombo.getEditorField().setMaxLength(6);
        asyncRateCombo.getEditorField().enableFilter(true);
        asyncRateCombo.getEditorField().lockInput(true);

        // Holds the rate combo above a spacer padded by 80 pixels horizontally. HORIZONTAL fill
        // stretches the combo to the column width, which is at least the spacer's width plus those
        // 80 pixels.
        final JPanel extaPanel = new JPanel();
        extaPanel.setLayout(new GridBagLayout());
        extaPanel.add(asyncRateCombo, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        extaPanel.add(new SpacerPanel(), new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 80, 0));

        // For the clock source, external maps to MODE_SECOND and internal to MODE_FIRST. In both
        // phase groups, rising maps to first and falling to second.
        clockSourceSelector.add(syncClockExternalRadio, ModeEnum.MODE_SECOND);
        clockSourceSelector.add(syncClockInternalRadio, ModeEnum.MODE_FIRST);
        rxPhaseSelector.add(syncRxClockPhaseFallingRadio, ModeEntry.second);
        rxPhaseSelector.add(syncRxClockPhaseRisingRadio, ModeEntry.first);
        txPhaseSelector.add(syncTxClockPhaseFallingRadio, ModeEntry.second);
        txPhaseSelector.add(syncTxClockPhaseRisingRadio, ModeEntry.first);
        asyncTypeSelector.add(asyncTypeRS232Radio, SerialInterfaceType.RS232);
        asyncTypeSelector.add(asyncTypeRS422Radio, SerialInterfaceType.RS422);

        final JPanel asyncPanel = new JPanel();
        asyncPanel.setLayout(new GridBagLayout());
        asyncPanel.setBorder(createTitledBorder(AttributeKeys.textAsyncGroup.text(false, new String[0])));
        // Rows 2 and 4 leave gaps that GridBagLayout collapses, because no component sits in rows
        // 0, 1 or 3. The weighted spacer at cell (10,10) takes all spare space and keeps the
        // fields packed at the top left.
        asyncPanel.add(asyncRateLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        asyncPanel.add(extaPanel, new GridBagConstraints(1, 2, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        asyncPanel.add(asyncFormatLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        asyncPanel.add(asyncFormatCombo, new GridBagConstraints(1, 4, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        asyncPanel.add(new SpacerPanel(), new GridBagConstraints(10, 10, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        final JPanel syncPanel = new JPanel();
        syncPanel.setLayout(new GridBagLayout());
        syncPanel.setBorder(createTitledBorder(AttributeKeys.textSyncGroup.text(false, new String[0])));
        // Columns 0 and 1 and rows 1 and 3 hold no component and collapse to nothing, so the
        // labels begin at the panel's left edge.
        syncPanel.add(syncClockLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        syncPanel.add(syncClockInternalRadio, new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 6), 0, 0));
        syncPanel.add(syncClockExternalRadio, new GridBagConstraints(4, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
        syncPanel.add(syncRxLabel, new GridBagConstraints(2, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        syncPanel.add(syncRxClockPhaseRisingRadio, new GridBagConstraints(3, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 6), 0, 0));
        syncPanel.add(syncRxClockPhaseFallingRadio, new GridBagConstraints(4, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
        syncPanel.add(syncTxLabel, new GridBagConstraints(2, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        syncPanel.add(syncTxClockPhaseRisingRadio, new GridBagConstraints(3, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 6), 0, 0));
        syncPanel.add(syncTxClockPhaseFallingRadio, new GridBagConstraints(4, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
        syncPanel.add(new SpacerPanel(), new GridBagConstraints(10, 10, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The spacer carrying weight 1.0 at cell (10,10) absorbs spare space, so the three rows
        // stay at the top left.
        syncPanel.add(new SpacerPanel(), new GridBagConstraints(10, 10, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        final JPanel radioPanel = new JPanel();
        radioPanel.setLayout(new GridBagLayout());
        // VERTICAL fill stretches both titled boxes to the taller one's height. The 12-pixel right
        // inset separates the two boxes.
        radioPanel.add(asyncPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 12), 0, 0));
        radioPanel.add(syncPanel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        radioPanel.add(new SpacerPanel(), new GridBagConstraints(10, 10, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        final JPanel editPanel = new JPanel();
        editPanel.setLayout(new GridBagLayout());
        // Only radioPanel has vertical weight, so extra height goes to it while the label and
        // table keep their preferred heights.
        editPanel.add(portLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
        editPanel.add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        editPanel.add(radioPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // CardPanel wraps editPanel in a titled card. That wrapper, not editPanel, is what this
        // panel adds and later enables or disables.
        contentPanel = CardPanel.createTitledPanel(editPanel, AttributeKeys.textCardTitle.text(false, new String[0]));

        setLayout(new BorderLayout());
        add(contentPanel);
        // Component names give each control a stable identifier for lookup by name. The two clock
        // radios are named with ClockSource, although their fields are not.
        portTable.setName("portTable");
        asyncTypeRS232Radio.setName("asyncTypeRS232Radio");
        asyncTypeRS422Radio.setName("asyncTypeRS422Radio");
        asyncRateCombo.setName("asyncRateCombo");
        asyncFormatCombo.setName("asyncFormatCombo");
        syncClockExternalRadio.setName("syncClockSourceExternalRadio");
        syncClockInternalRadio.setName("syncClockSourceInternalRadio");
        syncRxClockPhaseFallingRadio.setName("syncRxClockPhaseFallingRadio");
        syncRxClockPhaseRisingRadio.setName("syncRxClockPhaseRisingRadio");
        syncTxClockPhaseFallingRadio.setName("syncTxClockPhaseFallingRadio");
        syncTxClockPhaseRisingRadio.setName("syncTxClockPhaseRisingRadio");
    }

    /**
     * Returns a new one-element array on each call. It holds the descriptor under which
     * onUpdate(ModelSet) expects the holder.
     */
    protected final ModelDescriptor[] createComponents() {
        return new ModelDescriptor[]{descriptor};
    }

    /**
     * Casts the set's entry to ComboModelHolder, requires it to be non-null and stores it. Only
     * then does it pass the set to dispatch, so anything run from dispatch sees the new holder.
     */
    public final void onUpdate(final ModelSet descriptorValues) {
        final ComboModelHolder holder = (ComboModelHolder) descriptorValues.getModel(descriptor);
        Preconditions.requireNonNull(holder);
        model = holder;
        this.dispatch(descriptorValues);
    }

    /**
     * Visibility follows the model: the table group needs a valid model, and each settings group
     * also needs at least one row and the matching kind. For example, a valid REVERSE model with 3
     * rows shows the table and the asynchronous controls and hides the synchronous ones. A valid
     * model with 0 rows shows only the table and disables the card.
     */
    public final void onUpdate(final ModelChangeSource source, final ParameterEvent event) {
        final boolean modelValid = model.isModelValid();
        tableGroup.setVisibleState(modelValid);
        final boolean hasRows = model.getSettings().getRowCount() > 0;
        asyncGroup.setVisibleState(hasRows && modelValid && model.getKind() == OptionKind.REVERSE);
        syncGroup.setVisibleState(hasRows && modelValid && model.getKind() == OptionKind.FORWARD);

        if (hasRows) {
            contentPanel.setEnabled(true);
        } else {
            contentPanel.setEnabled(false);
        }

        // Widgets are refreshed from the model only when this event comes from the holder itself
        // and the holder is valid with rows. Events from other sources change only visibility and
        // enablement.
        if (source == model && model.isModelValid() && model.getSettings().getRowCount() > 0) {
            final TableModel tableModel = model.getSettings();
            // Columns are configured only when a different table model is installed. Repeated
            // events reuse the existing setup, and selectionSync is not run again.
            if (portTable.getModel() != tableModel) {
                portTable.setModel(tableModel);
                portTable.configureColumn(0, 0, 5, true);
                portTable.configureColumn(1, 0, 5, true);
                portTable.configureColumn(3, 70, 5, true);
                portTable.configureColumn(4, 70, 5, true);
                selectionSync.configureColumns(model, portTable);
                portTable.configureColumn(4, true);
            }

            // The table uses the holder's selection model directly, so a row selected in the table
            // is the selection the model sees.
            final ListSelectionModel selectionModel = model.getSource();
            if (portTable.getSelectionModel() != selectionModel) {
                portTable.setSelectionModel(selectionModel);
            }

            // setComboModel leaves a combo alone when it already shows the same model, so
            // refreshes do not replace it.
            setComboModel(asyncRateCombo, model.getFirstModel());
            setComboModel(asyncFormatCombo, model.getSecondModel());

            // After the type is set, the rate text is checked again against the freshly loaded
            // model.
            asyncTypeSelector.setSelectedValue(model.getSerialType());
            updateAsyncRateColor();

            clockSourceSelector.setSelectedValue(model.getMode());
            rxPhaseSelector.setSelectedValue(model.getFirstEntry());
            txPhaseSelector.setSelectedValue(model.getSecondEntry());
        }
    }

    /**
     * Asks the holder whether the current editor text is selectable, and paints it black when it
     * is and red when it is not. It runs after each refresh and whenever handleAction sees the
     * rate editor fire.
     */
    final void updateAsyncRateColor() {
        final FilteredTextField textField = asyncRateCombo.getEditorField();
        final String text = textField.getText();
        final boolean validText = Boolean.valueOf(model.isSelectable(text)).booleanValue();
        textField.setForeground(validText ? Color.BLACK : Color.RED);
    }

    /**
     * Replaces the combo's model only when it differs by identity. Passing the current model again
     * does nothing.
     */
    private static void setComboModel(final FilteredComboBox combo, final ComboBoxModel model) {
        if (combo.getModel() != model) {
            combo.setModel(model);
        }
    }

    /**
     * After the base class handles the change, the same enabled state is passed to all three
     * groups, whether or not they are visible.
     */
    protected final void onEnabledChanged(final boolean enabled) {
        super.onEnabledChanged(enabled);
        tableGroup.setEnabledState(enabled);
        asyncGroup.setEnabledState(enabled);
        syncGroup.setEnabledState(enabled);
    }

    /**
     * Runs applyAll on all three groups before super.onClose, so the base class closes last.
     */
    public final void onClose() {
        tableGroup.applyAll();
        asyncGroup.applyAll();
        syncGroup.applyAll();
        super.onClose();
    }

    /**
     * Wraps a titled border around 12 pixels of empty padding on each side. It is used for the
     * asynchronous and synchronous boxes.
     */
    private static CompoundBorder createTitledBorder(final String title) {
        return BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(title),
            BorderFactory.createEmptyBorder(12, 12, 12, 12));
    }

    /**
     * Radio buttons get the listener as an ActionListener, and the rate editor gets it as a
     * validation rule. Pair each call with deactivate: Swing buttons keep duplicate listeners, so
     * a second activate would deliver each click twice.
     */
    public final void activate() {
        asyncTypeRS232Radio.addActionListener(changeListener);
        asyncTypeRS422Radio.addActionListener(changeListener);
        asyncRateCombo.getEditorField().addValidationRule(changeListener);
        syncClockExternalRadio.addActionListener(changeListener);
        syncClockInternalRadio.addActionListener(changeListener);
        syncRxClockPhaseFallingRadio.addActionListener(changeListener);
        syncRxClockPhaseRisingRadio.addActionListener(changeListener);
        syncTxClockPhaseFallingRadio.addActionListener(changeListener);
        syncTxClockPhaseRisingRadio.addActionListener(changeListener);
    }

    /**
     * Removes the shared listener from exactly the controls activate attached it to, so user edits
     * no longer reach changeListener.
     */
    public final void deactivate() {
        asyncTypeRS232Radio.removeActionListener(changeListener);
        asyncTypeRS422Radio.removeActionListener(changeListener);
        asyncRateCombo.getEditorField().removeValidationRule(changeListener);
        syncClockExternalRadio.removeActionListener(changeListener);
        syncClockInternalRadio.removeActionListener(changeListener);
        syncRxClockPhaseFallingRadio.removeActionListener(changeListener);
        syncRxClockPhaseRisingRadio.removeActionListener(changeListener);
        syncTxClockPhaseFallingRadio.removeActionListener(changeListener);
        syncTxClockPhaseRisingRadio.removeActionListener(changeListener);
    }

    // Pushes the selection of the control that fired the event into the model.
    static void handleAction(final AuxPortSettingsPanel panel, final Object source) {
        // For each pair, the group's current selection is written, not a value tied to the source
        // button. The model therefore gets whichever button of the pair is checked after the
        // click.
        if (source == panel.asyncTypeRS232Radio || source == panel.asyncTypeRS422Radio) {
            panel.model.setSerialType((SerialInterfaceType) panel.asyncTypeSelector.getSelectedValue());
        } else if (source == panel.syncClockExternalRadio || source == panel.syncClockInternalRadio) {
            panel.model.setMode((ModeEnum) panel.clockSourceSelector.getSelectedValue());
        } else if (source == panel.syncRxClockPhaseFallingRadio || source == panel.syncRxClockPhaseRisingRadio) {
            panel.model.setFirstEntry((ModeEntry) panel.rxPhaseSelector.getSelectedValue());
        } else if (source == panel.syncTxClockPhaseFallingRadio || source == panel.syncTxClockPhaseRisingRadio) {
            panel.model.setSecondEntry((ModeEntry) panel.txPhaseSelector.getSelectedValue());
        } else if (source == panel.asyncRateCombo.getEditorField()) {
            panel.updateAsyncRateColor();
        }
    }
}
