/*
 * Builds a Swing panel that lists a ReportModel's report lines, lets the user pick one and save
 * the report to a chosen file, and owns a modal progress dialog holding a cancel button. onUpdate
 * looks up the model for its descriptor, and each change from that model then refreshes the list,
 * selection, scroll position and failure label. List selection flows back into the model through
 * the static selectionChanged helper, while button presses reach onAction through a listener
 * object. The model field is assigned only in onUpdate, so the methods that read it need onUpdate
 * to have run first.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;

import wmt.common.app.AppBranding;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.ComponentListRenderer;
import wmt.common.gui.utilities.SwingHelper;

public final class ReportDialog extends BasePanel {

    /**
     * Preferred size of the list's scroll pane, 400 by 200 pixels; longer lists scroll vertically.
     */
    private static final Dimension PREFERRED_SIZE = new Dimension(400, 200);

    /**
     * Null until the first onUpdate, which replaces it on every call.
     */
    ReportModel model;
    /**
     * Groups the panel's components so their visibility and enabled state change together.
     */
    private final ComponentValidityGroup layout = new ComponentValidityGroup();
    private final JScrollPane reportListScrollPane = new JScrollPane();
    private final JLabel reportLabel;
    final JList reportList = new JList();
    private final JButton saveButton;
    private final JButton cancelButton;
    private final JLabel failureLabel;
    private final ReportDialogActionListener actionHandler;
    private final SelectionListener selectionHandler;
    private final DoubleClickListener mouseHandler;
    private final ReportEnterKeyListener keyHandler;
    private final JProgressBar progressBar;
    /**
     * Same descriptor is offered by createComponents and used by onUpdate to fetch the matching
     * model.
     */
    private ModelDescriptor report;
    final HidableDialog dialog;

    /**
     * Names each component, wires the shared listener objects, builds the progress dialog and lays
     * out the panel; label is the text shown above the list.
     */
    public ReportDialog(final ComponentId reportComponent, String label) {
        saveButton = new JButton(AttributeKeys.SAVE_REPORT.resolve(false, new String[]{}));
        cancelButton = new JButton(AttributeKeys.CANCEL.resolve(false, new String[]{}));
        failureLabel = new JLabel();
        actionHandler = new ReportDialogActionListener(this);
        selectionHandler = new SelectionListener(this);
        mouseHandler = new DoubleClickListener(this);
        keyHandler = new ReportEnterKeyListener(this);
        progressBar = new JProgressBar();
        dialog = new HidableDialog(MainFrame.getInstance(), AttributeKeys.REPORT_DIALOG_TITLE.resolve(false, new String[]{}), true);
        report = new ModelDescriptor(reportComponent, ProtectionType.LEVEL_B);
        reportLabel = new JLabel(label);
        reportLabel.setName("_reportListLabel");
        reportList.setName("_reportList");
        saveButton.setName("_saveReportButton");
        cancelButton.setName("_cancelButton");
        reportListScrollPane.setName("_reportListScrollPane");
        failureLabel.setName("_reportFailureLabel");
        layout.addComponent(reportLabel);
        layout.addComponent(reportList);
        layout.addComponent(saveButton);
        layout.addComponent(cancelButton);
        layout.addComponent(reportListScrollPane);
        layout.addComponent(failureLabel);
        // Everything starts hidden until a model change reports the model valid.
        layout.setVisibleState(false);
        reportLabel.setDisplayedMnemonic(KeyEvent.VK_R);
        reportLabel.setLabelFor(reportList);
        saveButton.addActionListener(actionHandler);
        saveButton.setMnemonic(KeyEvent.VK_S);
        cancelButton.addActionListener(actionHandler);
        cancelButton.setMnemonic(KeyEvent.VK_L);
        // Single selection matches the model's one selected index.
        reportList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        reportList.setCellRenderer(new ComponentListRenderer());
        reportList.addListSelectionListener(selectionHandler);
        reportList.addMouseListener(mouseHandler);
        reportList.addKeyListener(keyHandler);
        reportListScrollPane.getViewport().add(reportList);
        reportListScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        reportListScrollPane.setPreferredSize(PREFERRED_SIZE);
        progressBar.setString(AttributeKeys.REPORT_PROGRESS.resolve(false, new String[]{}));
        progressBar.setStringPainted(true);
        progressBar.setIndeterminate(true);
        // modal dialog shown while the report is being generated
        dialog.setResizable(false);
        dialog.getContentPane().setLayout(new GridBagLayout());
        // The html prefix makes the label render the application short name plus progress message
        // as HTML.
        dialog.getContentPane().add(new JLabel((new StringBuffer()).append("<html>").append(AppBranding.getApplicationShortName()).append(AttributeKeys.REPORT_PROGRESS_MESSAGE.resolve(false, new String[]{})).toString()), (new GridBagBuilder(0, 0)).setInsets(12, 12, 0, 12).getConstraints());
        dialog.getContentPane().add(progressBar, (new GridBagBuilder(0, 1)).setAnchorCenter().setInsets(12, 12, 0, 12).getConstraints());
        // The cancel button goes into the dialog, not the panel; its presses still reach onAction
        // through actionHandler.
        dialog.getContentPane().add(cancelButton, (new GridBagBuilder(0, 2)).setInsets(24, 12, 12, 12).setAnchorSouthEast().getConstraints());
        dialog.pack();
        dialog.addWindowListener(new WindowCloseListener(this));
        // Centering after pack uses the dialog's final packed size.
        SwingHelper.centerOnOwner(dialog);
        clearFailureStatus();
        failureLabel.setForeground(Color.RED);
        JPanel lowerPanel = new JPanel();
        lowerPanel.setLayout(new GridBagLayout());
        lowerPanel.add(saveButton, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new GridBagLayout());
        add(reportLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(reportListScrollPane, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
        add(lowerPanel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        // Failure label spans two columns, so a long message is not cut to the first column's
        // width.
        add(failureLabel, new GridBagConstraints(0, 3, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        // This spacer takes all extra weight, keeping the real components packed at the top left.
        add(new SpacerPanel(), new GridBagConstraints(10, 10, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    protected final ModelDescriptor[] createComponents() {
        return new ModelDescriptor[]{ report };
    }

    /**
     * Re-enabling recomputes the failure label and dialog visibility, which reads model.
     */
    protected final void onEnabledChanged(boolean enabled) {
        super.onEnabledChanged(enabled);
        layout.setEnabledState(enabled);
        if (enabled) {
            updateFailureStatus();
        }
    }

    public final void activate() {
        super.activate();
        reportList.requestFocusInWindow();
    }

    /**
     * Any failure text left from an earlier run is cleared when a new run starts.
     */
    protected final void onStart2() {
        super.onStart2();
        clearFailureStatus();
    }

    /**
     * The cast throws ClassCastException if the model registered for report is not a ReportModel.
     */
    public final void onUpdate(ModelSet models) {
        model = (ReportModel) models.getModel(report);
        dispatch(models);
    }

    /**
     * Visibility follows model validity for every event source, but the list is refreshed only for
     * events from this panel's own model.
     */
    public final void onModelChanged(ModelChangeSource source, ParameterEvent event) {
        layout.setVisibleState(model.isModelValid());
        if (source == model) {
            reportList.setListData(model.getReportLines());
            reportList.repaint();
            reportList.revalidate();
            reportList.setListData(model.getReportLines());
            // Setting the index only when it differs avoids a selection event that
            // selectionChanged would feed straight back into the model.
            int selection = model.getSelectedIndex();
            if (selection != reportList.getSelectedIndex()) {
                reportList.setSelectedIndex(selection);
            }
            scrollToSelection();
            updateFailureStatus();
        }
    }

    /**
     * Queues a WindowVisibilityTask on the event thread with the failed flag. The red label shows
     * only when the model is not failed and has a message: failed false with a message shows text
     * and icon, any other combination clears the label.
     */
    private void updateFailureStatus() {
        boolean failed = model.isFailed();
        EventQueue.invokeLater(new WindowVisibilityTask(this, failed));
        if (!failed && model.hasFailureMessage()) {
            failureLabel.setText(model.getFailureMessage());
            failureLabel.setIcon(ActionIcons.FAILURE.loadIcon(this, false));
        } else {
            clearFailureStatus();
        }
    }

    private void clearFailureStatus() {
        failureLabel.setText("");
        failureLabel.setIcon(null);
    }

    /**
     * Both sources are checked separately; an event from any other component does nothing.
     */
    public final void onAction(ActionEvent event) {
        if (event.getSource() == saveButton) {
            saveReport();
        }
        if (event.getSource() == cancelButton) {
            model.cancel();
        }
    }

    /**
     * Asks the model for a file filter, lets the user choose a path, forces the filter's extension
     * on it and saves only after overwrite is confirmed.
     */
    final void saveReport() {
        FileTypeFilter filter = model.createSaveFilter();
        JFileChooser fileChooser = FileUtils.createFileChooser(filter);
        int choice = fileChooser.showSaveDialog(this);
        // 0 is JFileChooser.APPROVE_OPTION; cancelling or an error leaves the report unsaved.
        if (choice == 0) {
            File file = fileChooser.getSelectedFile();
            file = FileUtils.withExtension(file, filter.getExtension());
            // The directory is remembered before the overwrite prompt, so it is kept even if the
            // user declines.
            FileUtils.saveLastDirectory(file);
            if (FileUtils.confirmOverwrite(file)) {
                model.save(file.getPath());
            }
        }
    }

    /**
     * Brings the model's selected line into view; -1 means no selection, and getCellBounds returns
     * null for an index outside the list.
     */
    final void scrollToSelection() {
        int selection = model.getSelectedIndex();
        if (selection != -1) {
            Rectangle bounds = reportList.getCellBounds(selection, selection);
            if (bounds != null) {
                reportList.scrollRectToVisible(bounds);
            }
        }
    }

    /**
     * A cleared selection (-1) is ignored, so the model keeps its last selected index.
     */
    static void selectionChanged(ReportDialog panel, ListSelectionEvent event) {
        int selectedIndex = panel.reportList.getSelectedIndex();
        if (selectedIndex != -1) {
            panel.model.setSelectedIndex(selectedIndex);
        }
    }
}
