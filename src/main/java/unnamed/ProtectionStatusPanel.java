/*
 * Shows protection status for one sensor-settings model: whether protection is available, which of
 * two sources is online, a switch count, and radio buttons for automatic or manual-source mode.
 * onUpdate takes the model out of the model set and stores it. onModelChange then sets visibility
 * and, for events from that model, refreshes the values. The radio buttons write the chosen level
 * back through ModeSelectionListener and handleModeSelection. Widgets are grouped so the header
 * and the detail controls switch visibility and enabled state as units. onModelChange and
 * handleModeSelection read sensorModel, so both rely on onUpdate having stored a model first.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import wmt.common.components.SensorLevel;
import wmt.common.components.SensorSettingsState;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.sensormodels.ClockSource;

public final class ProtectionStatusPanel extends BasePanel
{

    /**
     * Set only in onUpdate; package-private so handleModeSelection can write the chosen level to
     * it.
     */
    SensorSettingsState sensorModel;
    /**
     * Key used to look up the model in onUpdate and the sole entry of the descriptor array
     * returned by createComponents.
     */
    private static final ModelDescriptor modelKey;
    private static final ModelDescriptor descriptors[];
    /**
     * Status and mode widgets, shown only while the model is valid and protection is available.
     */
    private final ComponentValidityGroup controls = new ComponentValidityGroup();
    /**
     * Title and status label, shown whenever the model is valid, even if protection is
     * unavailable.
     */
    private final ComponentValidityGroup headerControls = new ComponentValidityGroup();
    /**
     * This panel and filler get full weight in the mode panel's far cell, taking the spare space
     * so the label and radios stay packed at the top left.
     */
    private final JPanel spacer = new JPanel();
    private final JPanel filler = new JPanel();
    private final JPanel statusPanel = new JPanel();
    private final JPanel modePanel = new JPanel();
    private final JLabel titleLabel = new JLabel();
    private final JLabel onlineLabel = new JLabel();
    /**
     * This label and the NPC label show by icon and colour which source is online.
     */
    private final JLabel nccOnlineLabel = new JLabel();
    private final JLabel npcOnlineLabel = new JLabel();
    private final JLabel switchCountLabel = new JLabel();
    /**
     * Read-only; shows the model's index value as text.
     */
    private final JTextField switchCountText = new JTextField();
    private final JLabel manualLabel = new JLabel();
    /**
     * The three radios are package-private so handleModeSelection can compare them with the event
     * source.
     */
    final JRadioButton autoManualOnlineRadio = new JRadioButton();
    final JRadioButton nccManualOnlineRadio = new JRadioButton();
    final JRadioButton npcManualOnlineRadio = new JRadioButton();
    /**
     * Groups the radios so selecting one clears the other two.
     */
    private final ButtonGroup modeGroup = new ButtonGroup();
    /**
     * Placed below and right of the two sections with full weight, it takes the remaining space.
     */
    private final JPanel footer = new JPanel();
    private final JLabel protectionStatusLabel = new JLabel();
    /**
     * Loaded once and swapped onto the online labels as the active source changes.
     */
    private final ImageIcon liveIcon;
    private final ImageIcon offIcon;

    public ProtectionStatusPanel()
    {
        liveIcon = ActionIcons.loadIcon(this, "led_panel_live.gif");
        offIcon = ActionIcons.loadIcon(this, "led_panel_off.gif");
        headerControls.addComponent(titleLabel);
        headerControls.addComponent(protectionStatusLabel);
        controls.addComponent(onlineLabel);
        controls.addComponent(nccOnlineLabel);
        controls.addComponent(npcOnlineLabel);
        controls.addComponent(switchCountLabel);
        controls.addComponent(switchCountText);
        controls.addComponent(manualLabel);
        controls.addComponent(autoManualOnlineRadio);
        controls.addComponent(nccManualOnlineRadio);
        controls.addComponent(npcManualOnlineRadio);
        // Every widget starts hidden until the first onModelChange sets visibility from the model.
        controls.setVisibleState(false);
        headerControls.setVisibleState(false);
        statusPanel.setLayout(new GridBagLayout());
        TitledBorder statusTitleBorder = BorderFactory.createTitledBorder(Messages.PROTECTION_STATUS_TITLE.format(false, new String[0]));
        Border statusPadding = BorderFactory.createEmptyBorder(6, 12, 6, 12);
        // The compound border puts the title outside and 6/12-pixel padding inside; the mode panel
        // below uses the same pattern.
        statusPanel.setBorder(BorderFactory.createCompoundBorder(statusTitleBorder, statusPadding));
        modePanel.setLayout(new GridBagLayout());
        TitledBorder modeTitleBorder = BorderFactory.createTitledBorder(Messages.PROTECTION_MODE_TITLE.format(false, new String[0]));
        Border modePadding = BorderFactory.createEmptyBorder(6, 12, 6, 12);
        modePanel.setBorder(BorderFactory.createCompoundBorder(modeTitleBorder, modePadding));
        titleLabel.setText(Messages.PROTECTION_AVAILABLE_LABEL.format(false, new String[0]));
        // The label starts in the unavailable state, with its tooltip and cross icon.
        updateStatus(false);
        // The text goes right of the icon.
        protectionStatusLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        protectionStatusLabel.setName("protectionAvailableStatusLabel");
        protectionStatusLabel.setFont(PortalLookAndFeel.getLabelFont());
        onlineLabel.setText(Messages.ONLINE_LABEL.format(false, new String[0]));
        onlineLabel.setName("onlineLabel");
        nccOnlineLabel.setText(Messages.NCC_LABEL.format(false, new String[0]));
        // Both online labels start with the off icon until a model reports an active source.
        nccOnlineLabel.setIcon(offIcon);
        nccOnlineLabel.setName("nccOnlineLabel");
        nccOnlineLabel.setFont(PortalLookAndFeel.getLabelFont());
        npcOnlineLabel.setText(Messages.NPC_LABEL.format(false, new String[0]));
        npcOnlineLabel.setIcon(offIcon);
        npcOnlineLabel.setName("npcOnlineLabel");
        npcOnlineLabel.setFont(PortalLookAndFeel.getLabelFont());
        switchCountLabel.setText(Messages.SWITCH_COUNT_LABEL.format(false, new String[0]));
        switchCountLabel.setName("switchCountLabel");
        switchCountText.setEditable(false);
        switchCountText.setName("switchCountText");
        switchCountText.setForeground(PortalLookAndFeel.getColor("LiveDataValues"));
        // Five columns set the field's preferred width, since it has no text to size it at first.
        switchCountText.setColumns(5);
        manualLabel.setText(Messages.MANUAL_LABEL.format(false, new String[0]));
        manualLabel.setName("manualLabel");
        Border radioBorder = BorderFactory.createEmptyBorder(2, 0, 2, 2);
        // One listener serves all three radios; handleModeSelection tells them apart by event
        // source.
        ModeSelectionListener listener = new ModeSelectionListener(this);
        // Automatic is the starting choice, matching the fallback in onModelChange.
        autoManualOnlineRadio.setSelected(true);
        autoManualOnlineRadio.setText(Messages.AUTO_LABEL.format(false, new String[0]));
        autoManualOnlineRadio.setName("autoManualOnlineRadio");
        autoManualOnlineRadio.setBorder(radioBorder);
        autoManualOnlineRadio.setMnemonic('A');
        autoManualOnlineRadio.addActionListener(listener);
        nccManualOnlineRadio.setText(Messages.NCC_LABEL.format(false, new String[0]));
        nccManualOnlineRadio.setName("nccManualOnlineRadio");
        nccManualOnlineRadio.setBorder(radioBorder);
        nccManualOnlineRadio.setMnemonic('N');
        nccManualOnlineRadio.addActionListener(listener);
        npcManualOnlineRadio.setText(Messages.NPC_LABEL.format(false, new String[0]));
        npcManualOnlineRadio.setName("npcManualOnlineRadio");
        npcManualOnlineRadio.setBorder(radioBorder);
        npcManualOnlineRadio.setMnemonic('P');
        npcManualOnlineRadio.addActionListener(listener);
        modeGroup.add(autoManualOnlineRadio);
        modeGroup.add(nccManualOnlineRadio);
        modeGroup.add(npcManualOnlineRadio);
        // Status grid: labels in column 0, values in column 1. Rows 0 to 3 hold availability, NCC
        // online, NPC online and switch count. The NPC label sits under the NCC one in column 1
        // with nothing to its left. 12-pixel bottom insets separate groups and 6 pixels separate
        // the two online rows.
        statusPanel.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        statusPanel.add(protectionStatusLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 11, 0), 0, 0));
        statusPanel.add(onlineLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        statusPanel.add(nccOnlineLabel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        statusPanel.add(npcOnlineLabel, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        statusPanel.add(switchCountLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        statusPanel.add(switchCountText, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 11, 0), 0, 0));
        modePanel.add(spacer, new GridBagConstraints(10, 10, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Mode grid: the manual label in column 0, row 0, with the three radios stacked in column
        // 1, rows 0 to 2.
        modePanel.add(manualLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        modePanel.add(autoManualOnlineRadio, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        modePanel.add(nccManualOnlineRadio, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        modePanel.add(npcManualOnlineRadio, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        modePanel.add(filler, new GridBagConstraints(10, 10, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The panel stacks the status section over the mode section in column 0, both filling
        // horizontally, with the footer at column 1, row 2.
        setLayout(new GridBagLayout());
        add(statusPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        add(modePanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(footer, new GridBagConstraints(1, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Sets the status label's text, tooltip and icon as one state. The available state passes a
     * null tooltip, which clears any tooltip left from the unavailable state. The cross icon is
     * loaded on each unavailable call.
     */
    private void updateStatus(boolean available)
    {
        String text;
        String toolTip;
        ImageIcon icon;
        if (available)
        {
            text = Messages.PROTECTION_AVAILABLE.format(false, new String[0]);
            toolTip = null;
            icon = ActionIcons.AVAILABLE.getIcon();
        } else
        {
            text = Messages.PROTECTION_UNAVAILABLE.format(false, new String[0]);
            toolTip = Messages.PROTECTION_UNAVAILABLE_TOOLTIP.format(false, new String[0]);
            icon = ActionIcons.loadIcon(this, "cross32.gif");
        }
        protectionStatusLabel.setText(text);
        protectionStatusLabel.setToolTipText(toolTip);
        protectionStatusLabel.setIcon(icon);
    }

    protected final ModelDescriptor[] createComponents()
    {
        // Returns the shared static array, so every caller gets the same array instance.
        return descriptors;
    }

    /**
     * The model is stored before dispatch runs, so it is already in place for whatever dispatch
     * triggers.
     */
    public final void onUpdate(ModelSet modelSet)
    {
        SensorSettingsState model = (SensorSettingsState)modelSet.getModel(modelKey);
        Preconditions.requireNonNull(new Object[] {
            model
        });
        sensorModel = model;
        dispatch(modelSet);
    }

    /**
     * Visibility is recomputed for every event, whatever its source, because both groups depend
     * only on the stored model. Example: a model that is valid but unavailable shows the header
     * and hides the controls.
     */
    public final void onModelChange(ModelChangeSource source, ParameterEvent event)
    {
        boolean modelValid = sensorModel.isModelValid();
        boolean enabled = modelValid && sensorModel.isAvailable();
        controls.setVisibleState(enabled);
        headerControls.setVisibleState(modelValid);

        // Only events from the stored model go on to refresh the displayed values.
        if(source != sensorModel)
			return;
        // With an invalid model nothing below runs, and the status label keeps its last text while
        // hidden with the header.
        if(sensorModel.isModelValid())
        {
            boolean available = sensorModel.isAvailable();
            if(available)
            {
                ClockSource clockSource = sensorModel.getSensorModel();
                // The active source gets the live icon and the LiveDataValues colour, the other
                // gets the off icon and black; a clock source matching neither leaves both off.
                boolean firstActive = clockSource == ClockSource.FIRST_SOURCE;
                boolean secondActive = clockSource == ClockSource.SECOND_SOURCE;
                nccOnlineLabel.setIcon(firstActive ? liveIcon : offIcon);
                npcOnlineLabel.setIcon(secondActive ? liveIcon : offIcon);
                Color color = PortalLookAndFeel.getColor("LiveDataValues");
                Color color1 = PortalLookAndFeel.getColor("Black");
                nccOnlineLabel.setForeground(firstActive ? color : color1);
                npcOnlineLabel.setForeground(secondActive ? color : color1);
                String s = String.valueOf(sensorModel.getIndex());
                // Skips setText when the count is unchanged, so an identical value causes no
                // document change in the field.
                if(!switchCountText.getText().equals(s))
                {
                    switchCountText.setText(s);
                }
                SensorLevel level = sensorModel.getChoices();
                // An editable protected level selects the NCC or NPC radio for the first or second
                // source; with any other mode it keeps the current selection. Every other level
                // selects automatic. setSelected fires no action event, so these updates do not
                // reach handleModeSelection.
                if(level.isEditableLevel() && level.isProtected())
                {
                    if(level.isProtected() && level.getMode() == ClockSource.FIRST_SOURCE)
                    {
                        nccManualOnlineRadio.setSelected(true);
                    } else
                    if(level.isProtected() && level.getMode() == ClockSource.SECOND_SOURCE)
                    {
                        npcManualOnlineRadio.setSelected(true);
                    }
                } else
                {
                    autoManualOnlineRadio.setSelected(true);
                }
            }
            // Runs for every valid-model event from the stored model, available or not, so the
            // header always matches the latest availability.
            updateStatus(available);
        }
    }

    /**
     * Applies the enabled state to both widget groups as well as the base panel.
     */
    protected final void onEnabledChanged(boolean enabled)
    {
        super.onEnabledChanged(enabled);
        controls.setEnabledState(enabled);
        headerControls.setEnabledState(enabled);
    }

    // Applies the protection mode chosen with one of the radio buttons.
    static void handleModeSelection(ProtectionStatusPanel panel, ActionEvent event)
    {
        // Only a radio that is now selected writes a level: automatic, NCC or NPC manual in turn.
        // An event from any other source changes nothing.
        if(event.getSource() == panel.autoManualOnlineRadio)
        {
            if(panel.autoManualOnlineRadio.isSelected())
            {
                panel.sensorModel.setChoices(SensorLevel.AUTOMATIC);
                return;
            }
        } else
        if(event.getSource() == panel.nccManualOnlineRadio)
        {
            if(panel.nccManualOnlineRadio.isSelected())
            {
                panel.sensorModel.setChoices(SensorLevel.MANUAL_NCC);
                return;
            }
        } else
        if(event.getSource() == panel.npcManualOnlineRadio && panel.npcManualOnlineRadio.isSelected())
        {
            panel.sensorModel.setChoices(SensorLevel.MANUAL_NPC);
        }
    }

    static 
    {
        // The descriptor pairs the npcFaultViewModel id with LEVEL_B.
        modelKey = new ModelDescriptor(ComponentId.npcFaultViewModel, ProtectionType.LEVEL_B);
        descriptors = new ModelDescriptor[] {
            modelKey
        };
    }
}
