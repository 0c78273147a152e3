/*
 * Builds a Swing panel for editing a table of destinations, with Add and Remove buttons and a bar
 * showing rows used against the model's maximum. onUpdate takes the destinations model from the
 * model set and stores it before dispatching, so onModelChanged and the button handlers need
 * onUpdate to have run first. On each change, onModelChanged shows or hides the grouped controls
 * by the model's validity. For changes from this model it also rebinds and sizes the table and
 * redraws the usage bar. Button clicks call onClose before asking the model to add or remove an
 * entry.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

import wmt.common.components.ResizableTableView;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class DestinationPanel
        extends BasePanel
        implements ActionListener {
    /**
     * The only model this panel requests: the destinations component at protection level B.
     * createComponents returns it as a one-element array and onUpdate looks the model up by it.
     */
    private static final ModelDescriptor descriptor = new ModelDescriptor(ComponentId.DESTINATIONS, ProtectionType.LEVEL_B);
    private static final ModelDescriptor[] descriptors = new ModelDescriptor[]{descriptor};
    private final JPanel buttonPanel = new JPanel();
    private final JLabel tableLabel = new JLabel();
    /**
     * Holds every control added in the constructor, so their visibility and enabled state switch
     * together; onClose also calls its applyAll.
     */
    private final ComponentValidityGroup stateManager = new ComponentValidityGroup();
    private final EditableTable destinationTable = new EditableTable(false);
    private final JScrollPane tableScroll = new JScrollPane();
    private final TableColumnEditorInstaller tableBinder = new TableColumnEditorInstaller();
    private final JButton addButton = new JButton();
    private final JButton removeButton = new JButton();
    private final JPanel spacer = new JPanel();
    private final JPanel topPanel = new JPanel();
    private final JProgressBar usageBar = new JProgressBar();
    private final JLabel usageLabel = new JLabel();
    /**
     * Null until onUpdate runs; onModelChanged, updateButtonStates and actionPerformed all
     * dereference it.
     */
    private ResizableTableView model = null;

    protected final ModelDescriptor[] createComponents() {
        return descriptors;
    }

    public DestinationPanel() {
        this.stateManager.addComponent(this.destinationTable);
        this.stateManager.addComponent(this.tableLabel);
        this.stateManager.addComponent(this.tableScroll);
        this.stateManager.addComponent(this.buttonPanel);
        this.stateManager.addComponent(this.addButton);
        this.stateManager.addComponent(this.removeButton);
        this.stateManager.addComponent(this.usageLabel);
        this.stateManager.addComponent(this.usageBar);
        // Everything starts hidden, so no control shows before a model change reports a valid
        // model.
        this.stateManager.setVisibleState(false);
        this.destinationTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        this.destinationTable.getTableHeader().setReorderingAllowed(false);
        this.destinationTable.setName("DestinationTable");
        this.tableLabel.setText(Messages.DESTINATIONS_LABEL.resolve(false, new String[0]));
        this.tableLabel.setDisplayedMnemonic('f');
        this.tableLabel.setLabelFor(this.destinationTable);
        this.tableLabel.setName("DestinationsTableLabel");
        this.addButton.setText(Messages.ADD_BUTTON.resolve(false, new String[0]));
        this.addButton.setName("DestinationAddButton");
        this.addButton.addActionListener(this);
        this.addButton.setMnemonic('A');
        this.removeButton.setText(Messages.REMOVE_BUTTON.resolve(false, new String[0]));
        this.removeButton.setName("DestinationRemoveButton");
        this.removeButton.addActionListener(this);
        this.removeButton.setMnemonic('m');
        this.usageLabel.setText(Messages.USAGE_LABEL.resolve(false, new String[0]));
        this.usageLabel.setLabelFor(this.usageBar);
        this.usageBar.setMinimumSize(new Dimension(100, 20));
        this.usageBar.setMinimum(0);
        this.usageBar.setStringPainted(true);
        // Placeholder text until the first change from the model writes real counts.
        this.usageBar.setString("- / -");
        this.usageBar.setName("DestinationUsageBar");
        this.tableScroll.setPreferredSize(new Dimension(60, 60));
        this.tableScroll.getViewport().add(this.destinationTable);
        this.buttonPanel.setLayout(new GridBagLayout());
        this.buttonPanel.add(this.addButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        this.buttonPanel.add(this.removeButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The spacer takes all extra width (weightx 1.0), which keeps both buttons packed at the
        // left.
        this.buttonPanel.add(this.spacer, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.topPanel.setLayout(new GridBagLayout());
        this.topPanel.add(this.tableLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 6, 12), 0, 0));
        // This spacer absorbs the free width of the top row, pushing the usage label and bar to
        // its right end.
        this.topPanel.add(new SpacerPanel(), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.topPanel.add(this.usageLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(12, 12, 12, 6), 0, 0));
        this.topPanel.add(this.usageBar, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(12, 6, 12, 12), 0, 0));
        this.setLayout(new GridBagLayout());
        this.add(this.topPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Only the scroll pane has weight on both axes, so the table grows with the panel while
        // the top row and button row keep their preferred height.
        this.add(this.tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 12, 6, 12), 0, 0));
        this.add(this.buttonPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(6, 12, 12, 12), 0, 0));
    }

    public final void onUpdate(ModelSet modelSet) {
        ResizableTableView item = (ResizableTableView)modelSet.getModel(descriptor);
        // The model must be present before it is stored and the set is dispatched.
        Preconditions.requireNonNull(item);
        this.model = item;
        this.dispatch(modelSet);
    }

    public final void onModelChanged(ModelChangeSource modelSource, ParameterEvent parameterEvent) {
        boolean modelValid = this.model.isModelValid();
        // Visibility follows validity for a change from any source. Button states are refreshed
        // only when the panel is also enabled.
        this.stateManager.setVisibleState(modelValid);
        if (modelValid && this.isEnabled()) {
            this.updateButtonStates();
        }
        // Table binding, column sizing and the usage bar are redone only for changes coming from
        // this panel's own model.
        if (modelSource == this.model) {
            if (this.model.isModelValid()) {
                // Rebinding only when the settings table model is a different object avoids
                // replacing the table and selection models on every change.
                if (this.destinationTable.getModel() != this.model.getSettings()) {
                    this.destinationTable.setModel(this.model.getSettings());
                    this.destinationTable.setSelectionModel(this.model.getSource());
                }
                // Column editors and widths are reapplied on every valid change, not only after a
                // rebind.
                this.tableBinder.configureColumns(this.model, this.destinationTable);
                this.destinationTable.setColumnAutoResize(4, true);
                this.destinationTable.sizeColumn(0, 0, 12, true);
                this.destinationTable.sizeColumn(2, 0, 12, true);
                this.destinationTable.sizeColumn(3, 0, 12, true);
                this.destinationTable.sizeColumn(4, 140, 12, true);
            }
            // The bar is updated even when the model is invalid, using the model's maximum and the
            // current row count of its settings.
            int usageMax = this.model.getMaximumEntries();
            int usageValue = this.model.getSettings().getRowCount();
            this.usageBar.setMaximum(usageMax);
            this.usageBar.setValue(usageValue);
            // Shown as used/maximum, e.g. 3 rows of 10 gives 3/10.
            this.usageBar.setString(new StringBuffer().append(usageValue).append("/").append(usageMax).toString());
            // The tooltip spells the same numbers out in words, pluralizing the destination word
            // separately for the count and for the maximum.
            this.usageBar.setToolTipText(new StringBuffer().append(usageValue).append(StringUtils.pluralize(usageValue, Messages.DESTINATION_WORD.resolve(false, new String[0]))).append(Messages.USAGE_SEPARATOR.resolve(false, new String[0])).append(" ").append(usageMax).append(StringUtils.pluralize(usageMax, Messages.DESTINATION_WORD.resolve(false, new String[0]))).append(Messages.USAGE_SUFFIX.resolve(false, new String[0])).toString());
            // Below the maximum the bar uses the primary colour and returns early. At or above it,
            // e.g. 10/10, it switches to the warning colour.
            if (usageValue < usageMax) {
                this.usageBar.setForeground(PortalLookAndFeel.getColor("PrimaryOne"));
                return;
            }
            this.usageBar.setForeground(PortalLookAndFeel.getColor("Warning"));
        }
    }

    /**
     * Add and Remove follow what the model permits; nothing changes while the model is invalid.
     */
    private void updateButtonStates() {
        if (this.model.isModelValid()) {
            this.addButton.setEnabled(this.model.canAddEntry());
            this.removeButton.setEnabled(this.model.canRemoveEntry());
        }
    }

    /**
     * All grouped controls take the new enabled state first, so enabling must then re-derive Add
     * and Remove from the model, or both would stay enabled regardless of what it permits.
     */
    protected final void onEnabledChanged(boolean isEnabled) {
        super.onEnabledChanged(isEnabled);
        this.stateManager.setEnabledState(isEnabled);
        if (isEnabled) {
            this.updateButtonStates();
        }
    }

    public final void onClose() {
        this.stateManager.applyAll();
        super.onClose();
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == this.addButton) {
            // onClose runs before the model is changed, so the group's applyAll comes ahead of the
            // add or remove.
            this.onClose();
            this.model.addEntry();
        } else if (actionEvent.getSource() == this.removeButton) {
            this.onClose();
            this.model.removeEntry();
        }
    }
}
