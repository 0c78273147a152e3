package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import wmt.common.components.PortSelector;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.CardPanel;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class AuxPortPanel extends BasePanel implements StateEventListener
{
    /** The component used as a model by this panel. */
    private PortSelector component = null;

    /**
     * The UI component validity manager. The ComponentValidityGroup instance
     * tracks the set of components used by this panel and applies state
     * changes to them.
     */
    private final ComponentValidityGroup helper = new ComponentValidityGroup();

    /** the table displaying the port lines */
    private final EditableTable table = new EditableTable(true);

    /** container for displaying the table */
    private final JScrollPane scrollPane = new JScrollPane();

    /** the label for the table */
    private final JLabel lineConfigLabel = new JLabel();

    /** the label for the port toggles */
    private final JLabel groupLabel = new JLabel();

    /** the panel containing the toggle button & label controls */
    private final JPanel togglePanel = new JPanel();

    /** label for the first port toggle */
    private final JLabel firstLabel = new JLabel();

    /** label for the second port toggle */
    private final JLabel secondLabel = new JLabel();

    private final OnOffPanel firstToggle = new OnOffPanel();
    private final OnOffPanel secondToggle = new OnOffPanel();

    private final TableColumnEditorInstaller columnEditor = new TableColumnEditorInstaller();

    private static final ModelDescriptor descriptor = new ModelDescriptor(
            ComponentId.auxPorts,
            ProtectionType.LEVEL_C);
    /**
     * A single shared array is returned from createComponents, so callers must not change it.
     */
    private static final ModelDescriptor[] descriptors = { descriptor };

    private JPanel contentPanel;

    public AuxPortPanel()
    {
        // Every control is added to the helper so that visibility and enabled state change for all
        // of them at once.
        helper.addComponent(table);
        helper.addComponent(scrollPane);
        helper.addComponent(lineConfigLabel);
        helper.addComponent(groupLabel);
        helper.addComponent(firstLabel);
        helper.addComponent(secondLabel);
        helper.addComponent(firstToggle);
        helper.addComponent(secondToggle);

        // Keep all the components hidden until the model is valid.
        helper.setVisibleState(false);

        // Configure the table
        this.table.setPreferredScrollableViewportSize(new Dimension(100, 100));
        // Column reordering is off because configureColumns sets editors by column position.
        this.table.getTableHeader().setReorderingAllowed(false);
        this.table.setName("AuxPortTable");

        scrollPane.getViewport().add(table);

        // Configure the table label
        lineConfigLabel.setText(AttributeKeys.AUX_PORT_LINE_CONFIG.format(false));
        lineConfigLabel.setDisplayedMnemonic('S');
        lineConfigLabel.setLabelFor(table);
        lineConfigLabel.setName("AuxPortLineConfigLabel");

        // Configure the port toggles and labels
        firstLabel.setText(AttributeKeys.AUX_PORT_FIRST.format(false));
        firstLabel.setDisplayedMnemonic('l');
        firstLabel.setLabelFor(firstToggle);
        firstLabel.setFont(PortalLookAndFeel.getDefaultFont());
        // The toggles report back to this panel, and onChanged writes their state to the model.
        firstToggle.addStateListener(this);

        secondLabel.setText(AttributeKeys.AUX_PORT_SECOND.format(false));
        secondLabel.setDisplayedMnemonic('r');
        secondLabel.setLabelFor(secondToggle);
        secondLabel.setFont(PortalLookAndFeel.getDefaultFont());
        secondToggle.addStateListener(this);

        // Configure the port label
        groupLabel.setText(AttributeKeys.AUX_PORT_GROUP.format(false));

        togglePanel.setLayout(new GridBagLayout());

        togglePanel.add(firstLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        togglePanel.add(firstToggle, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        togglePanel.add(secondLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        togglePanel.add(secondToggle, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

        // Configure the content panel
        final JPanel rightPanel = new JPanel();

        rightPanel.setLayout(new GridBagLayout());
        // @formatter:off
        rightPanel.add(lineConfigLabel,          new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,        new Insets(0, 0, 0, 0),  0, 0));
        // Only the scroll pane has weight, so it takes all the extra space.
        rightPanel.add(scrollPane,          new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,        new Insets(6, 0, 0, 0),  0, 0));
        rightPanel.add(groupLabel,          new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,        new Insets(0, 18, 0, 0), 0, 0));
        rightPanel.add(togglePanel,     new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,        new Insets(6, 18, 0, 0), 0, 0));
        // @formatter:on

        // Wrap the content in a titled panel
        contentPanel = CardPanel.createTitledPanel(rightPanel,
                AttributeKeys.AUX_PORT_TITLE.format(false));

        setLayout(new BorderLayout());
        add(contentPanel);
    }

    /**
     * Gets the components required by this panel.
     */
    @Override
    protected final ModelDescriptor[] createComponents()
    {
        return descriptors;
    }

    /**
     * Prepares this panel for use.
     * 
     * @param modelSet collection of available model objects
     */
    @Override
    public final void onUpdate(final ModelSet modelSet)
    {
        final PortSelector model = (PortSelector) modelSet.getModel(descriptor);
        // Fails here if the model is missing, instead of failing later in onModelChanged.
        Preconditions.requireNonNull(model);
        component = model;

        // The model is stored before dispatch, because dispatch may lead to onModelChanged.
        dispatch(modelSet);
    }

    public final void onClose()
    {
        // Applies the helper's pending state to all controls before the base class closes.
        helper.applyAll();
        super.onClose();
    }

    /**
     * Called whenever the model receives an event. Updates the visual state of
     * this panel to reflect the new model state.
     * 
     * @param model model that received the event
     * @param event model event
     */
    public final void onModelChanged(final ModelChangeSource model,
            final ParameterEvent event)
    {
        // The visibility is updated for every event, even when the model is not the selector.
        final boolean valid = component.isModelValid();

        // Component state
        //
        // Show the components only while the model is valid
        helper.setVisibleState(valid);

        // table state

        if (model == component)
        {
            if (component.isModelValid())
            {
                // Disable the content when the selector is not supported.
                if (!component.isConfigured())
                {
                    // Returns early, leaving the table and toggles in their previous state, only
                    // disabled.
                    contentPanel.setEnabled(false);
                    return;
                }

                contentPanel.setEnabled(true);

                // See if the table has changed
                if (table.getModel() != component.getSettings())
                {
                    // This order matters: the columns must be set up on the new model before their
                    // widths are adjusted.
                    table.setModel(component.getSettings()); // table first

                    columnEditor.configureColumns(component, table); // then columns
                    table.adjustColumnWidths(0, true); // then widths

                    // Selects the first cell of the new model; if the table has no rows, this may
                    // have no effect.
                    table.selectCell(0, 0, 0, true);
                }

                // Widths are adjusted on every event, because the cell contents may have changed.
                table.adjustColumnWidths(0, true);

                // See if the selection model has changed
                if (table.getSelectionModel() != component.getSource())
                {
                    table
                            .setSelectionModel(component
                                    .getSource());
                }

                // The toggles are only usable when the table has rows
                final boolean pathOneEnabled = component.getSettings().getRowCount() > 0;

                helper.setComponentEnabled(firstToggle,
                        pathOneEnabled);
                helper.setComponentEnabled(secondToggle,
                        pathOneEnabled);

                if (pathOneEnabled)
                {
                    // Any state other than AUTOMATIC, DISABLED included, shows as off.
                    firstToggle.setOn(component.getLowLimit() == DiagnosticControlState.AUTOMATIC);
                    secondToggle.setOn(component.getHighLimit() == DiagnosticControlState.AUTOMATIC);
                }
            }
        }
        else
        {
            // This panel only registers the selector, so any other source means the setup is
            // wrong.
            assert false : "Unknown model";
        }
    }

    protected final void onEnabledChanged(final boolean enabled)
    {
        super.onEnabledChanged(enabled);

        helper.setEnabledState(enabled);
    }

    /**
     * Invoked when either of the toggle switches change state.
     * 
     * @param event to determine which control has changed state and then
     *        activate or deactivate aux port one or two.
     */
    public final void onChanged(final StateEvent event)
    {
        // Assumes onUpdate has already set component; otherwise this throws.
        if (event.getSource() == firstToggle)
            component.setLowLimit(toLineState(firstToggle));
        else if (event.getSource() == secondToggle) component.setHighLimit(toLineState(secondToggle));
    }

    private static DiagnosticControlState toLineState(final OnOffPanel toggle)
    {
        // Maps on to AUTOMATIC and off to DISABLED; the reverse mapping is in onModelChanged.
        if (toggle.isOn())
            return DiagnosticControlState.AUTOMATIC;
        else
            return DiagnosticControlState.DISABLED;
    }

}
