/*
 * A BasePanel that shows a software status table above a toolbar and drives a message dialog. The
 * static block builds localized command strings, column labels and the two model descriptors.
 * createComponents returns those descriptors, and onUpdate receives the matching models, keeps the
 * status model and installs the table. onModelChanged reconfigures the table when the status model
 * supplies a new settings model or selection model, and decides whether the dialog is built, shown
 * or hidden. The toolbar is shown between start and stop. A ComponentValidityGroup enables and
 * disables the table, its panel and the toolbar together.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

import wmt.common.components.SensorSelectionTable;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ModelChangeSource;

/**
 * Panel displaying the software status table.
 */
public final class SoftwareStatusPanel extends BasePanel
{
    /** The title for this component */
    public static final String titleLabel;

    /**
     * Built in the static block from localized parts.
     */
    static final String menuCommand;
    static final String saveCommand;
    static final String printCommand;
    static final String exportCommand;

    /**
     * Null until onUpdate runs; onStart2, onModelChanged and handleDismiss dereference it, so they
     * depend on onUpdate having run first.
     */
    SensorSelectionTable model = null;

    /** Starts and stops a load on the model. */
    final LoadActions actions = new LoadActions(this);

    /** Controls enabling of the panels. */
    private final ComponentValidityGroup validityGroup = new ComponentValidityGroup();

    /** The table that displays the software status. */
    final EditableTable statusTable = new EditableTable(true);

    /**
     * Emptied and refilled with a scroll pane around the table on each onUpdate.
     */
    private final JPanel tablePanel = new JPanel(new BorderLayout());

    private final TableColumnEditorInstaller sorter = new TableColumnEditorInstaller();

    /**
     * Together in keys, these name the two models this panel asks for.
     */
    private static final ModelDescriptor modelKey;
    private static final ModelDescriptor fileKey;
    private static final ModelDescriptor[] keys;

    DialogBase messageDialog;

    final JFileChooser fileChooser = new JFileChooser();

    private final DefaultCellRenderer cellRenderer = new DefaultCellRenderer();

    /**
     * Installed as the renderer of column 6.
     */
    private final PercentageCellRenderer cellEditor = new PercentageCellRenderer(500);

    private final SoftwareVersionPanel toolbar;

    /**
     * Installed as the renderer of column 5.
     */
    private final RenderableCellRenderer headerRenderer = new RenderableCellRenderer();

    // Column header labels.
    static final String[] labels;

    /** The answers of the start confirmation; the second (decline) is the default. */
    static final String[] confirmOptions = new String[] {DialogOptions.ACCEPT, DialogOptions.DECLINE};

    /**
     * The menu and save commands are prefix, object, a space and suffix. The print and export
     * commands also put a space after the prefix.
     */
    static
    {
        titleLabel = AttributeKeys.softwareStatusTitle.getText(false);

        menuCommand = new StringBuffer().append(AttributeKeys.menuCommandPrefix.getText(false))
            .append(AttributeKeys.commandObject.getText(false))
            .append(" ").append(AttributeKeys.commandSuffix.getText(false)).toString();

        saveCommand = new StringBuffer().append(AttributeKeys.saveCommandPrefix.getText(false))
            .append(AttributeKeys.commandObject.getText(false))
            .append(" ").append(AttributeKeys.commandSuffix.getText(false)).toString();

        printCommand = new StringBuffer().append(AttributeKeys.printCommandPrefix.getText(false)).append(" ")
            .append(AttributeKeys.printCommandObject.getText(false)).append(" ")
            .append(AttributeKeys.commandSuffix.getText(false)).toString();

        exportCommand = new StringBuffer().append(AttributeKeys.exportCommandPrefix.getText(false)).append(" ")
            .append(AttributeKeys.exportCommandObject.getText(false)).append(" ")
            .append(AttributeKeys.exportCommandSuffix.getText(false)).toString();

        modelKey = new ModelDescriptor(ComponentId.softwareLoadingViewModel, ProtectionType.LEVEL_A);
        fileKey = new ModelDescriptor(ComponentId.MANAGED_SESSION, ProtectionType.LEVEL_A);

        // Order matters only as the array createComponents hands back.
        keys = new ModelDescriptor[] {modelKey, fileKey};

        labels = new String[] {
            AttributeKeys.firstColumnLabel.getText(false),
            AttributeKeys.secondColumnLabel.getText(false)};
    }

    /**
     * Create a new instance for status display in a frame.
     *
     * @param frame         the parent frame.
     * @param controller    the window controller.
     */
    public SoftwareStatusPanel(final Frame frame, final WindowController controller)
    {
        toolbar = new SoftwareVersionPanel(this, controller);
        messageDialog = new ClosingHandler(this, frame);

        // Add components
        validityGroup.addComponent(statusTable);
        validityGroup.addComponent(tablePanel);
        validityGroup.addComponent(toolbar);
        // Everything starts disabled until a change reports a valid model.
        validityGroup.setEnabledState(false);

        statusTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        statusTable.getTableHeader().setReorderingAllowed(false);
        statusTable.setName("SoftwareStatusTable");

        fileChooser.setFileFilter(new SwpackFileFilter());
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setName("FileChooserDialog");

        // A 12-pixel empty margin on every side.
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new GridBagLayout());
        // Create the layout.
        add(tablePanel,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        // The toolbar sits in row 2 with zero weight, so the table panel in row 1 takes all extra
        // space.
        add(toolbar,
            new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Hidden until onStart2 shows it.
        toolbar.setVisible(false);
    }

    // --- BasePanel Implementation ---

    protected final ModelDescriptor[] createComponents()
    {
        return keys;
    }

    public final void onUpdate(final ModelSet models)
    {
        // A missing status model fails at once; the file model is not checked, so a null one fails
        // at getState.
        final SensorSelectionTable statusModel = (SensorSelectionTable)models.getModel(modelKey);
        if (statusModel == null)
            {throw new NullPointerException();}
        model = statusModel;
        final ManagedSession contextModel = (ManagedSession)models.getModel(fileKey);
        final Scope scope = new Scope(contextModel.getState());

        // Clearing first keeps repeated updates from stacking scroll panes.
        tablePanel.removeAll();
        tablePanel.add(new JScrollPane(statusTable), BorderLayout.CENTER);

        // Apply current state
        dispatch(models);
    }

    protected final void onStart2()
    {
        super.onStart2();
        // The toolbar is shown only if the status model says it is visible.
        toolbar.setVisible(model.isVisible());
    }

    protected final void onStop2()
    {
        super.onStop2();
        toolbar.setVisible(false);
    }

    public final void onClose()
    {
        // Group state is applied before the base class closes.
        validityGroup.applyAll();
        super.onClose();
    }

    public final void onModelChanged(final ModelChangeSource source, final ParameterEvent change)
    {
        // Enablement follows the model's validity for any change source; the rest runs only for
        // changes from the status model.
        final boolean modelValid = model.isModelValid();
        validityGroup.setEnabledState(modelValid);
        if (source == model)
        {
            if (model.isModelValid())
            {
                // Comparing the instances means the renderers, widths and the removal of column 0
                // run once per new settings model, not on every change.
                if (statusTable.getModel() != model.getSettings())
                {
                    statusTable.setModel(model.getSettings());

                    sorter.configureColumns(model, statusTable);

                    statusTable.setColumnRenderer(1, cellRenderer);

                    statusTable.setColumnRenderer(5, headerRenderer);

                    statusTable.setColumnRenderer(6, cellEditor);

                    statusTable.setColumnEnabled(8,
                        false);

                    statusTable.setColumnWidth(1, 0, 12, true);
                    statusTable.setColumnWidthLimits(2, 0, 10, true, true);
                    statusTable.setColumnWidth(3, 0, 5, true);
                    statusTable.setColumnWidth(4, 0, 5, true);
                    statusTable.setColumnWidth(6, 0, 5, true);

                    // The first model column is not shown.
                    final TableColumnModel columnModel = statusTable.getColumnModel();
                    // The first column is dropped from the view after the renderers and widths
                    // above are set, while its data stays in the model.
                    columnModel.removeColumn(columnModel.getColumn(0));
                }
                // After a new selection model is installed, row, column and cell selection are all
                // turned off.
                if (statusTable.getSelectionModel() != model.getSource())
                {
                    statusTable.setSelectionModel(model.getSource());
                    statusTable.setColumnSelectionAllowed(false);
                    statusTable.setRowSelectionAllowed(false);
                    statusTable.setCellSelectionEnabled(false);
                }

                toolbar.refresh();

                // The dialog has three cases. If the model cannot close, its layout is built and a
                // show is queued. If the model is valid, a show is queued and the dialog is
                // configured with the title and options. Otherwise it is hidden. The queued task
                // runs later, so configure has already been applied by then.
                if (!model.canClose())
                {
                    messageDialog.buildLayout();
                    scheduleDialogUpdate();
                }
                else if (model.isValid())
                {
                    scheduleDialogUpdate();
                    messageDialog.configure(AttributeKeys.messageDialogTitle.getText(false), model.getOptions());
                }
                else
                {
                    messageDialog.hide();
                }
            }
        }
    }

    /**
     * Processes the dialog later on the event thread.
     */
    private void scheduleDialogUpdate()
    {
        // invokeLater runs the task on the event thread after events already queued.
        EventQueue.invokeLater(new MessageDialogShowTask(this));
    }

    /** The message dialog was closed: the model's shown result is marked as seen. */
    static void handleDismiss(final SoftwareStatusPanel panel)
    {
        panel.model.refresh();
    }

    protected final void onEnabledChanged(final boolean enabled)
    {
        super.onEnabledChanged(enabled);
        // An enabled change reaches the group as well as the base class.
        validityGroup.setEnabledState(enabled);
    }
}
