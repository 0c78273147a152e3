/*
 * Modal export dialog panel with a message label, an indeterminate progress bar and one button.
 * onUpdate binds it to a FileExportModel looked up by saveKey. Model-change and enable events then
 * call updateState, which switches between the "in progress" and "finished" looks. onStart2 queues
 * an ExportStartTask, and access$800 runs the file chooser, confirms and prepares the target, and
 * calls exporter.saveTo. updateState, onStop2, onAction and access$800 all dereference exporter,
 * so onUpdate must have run before any of them.
 */
package unnamed;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import portal.help.HelpTopic;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.gui.utilities.SwingHelper;

public final class SaveDialog extends BasePanel {

   private final JFileChooser chooser = new JFileChooser();

   /**
    * Shared by every instance: createComponents requests this descriptor and onUpdate fetches the
    * export model by it.
    */
   private static final ModelDescriptor saveKey = new ModelDescriptor(ComponentId.backupViewModel, ProtectionType.LEVEL_A);

   FileExportModel exporter;

   /**
    * Groups the label, progress bar and button so that enabling the panel toggles all three
    * together.
    */
   private ComponentValidityGroup enabler = new ComponentValidityGroup();

   private final JLabel messageLabel = new JLabel();

   private JProgressBar progressBar = new JProgressBar();

   private final JButton saveButton =
      new JButton(AttributeKeys.exportText.format(false, new String[0]));

   final JDialog dialog;

   final Scope session;

   public SaveDialog(final Scope context) {
      // The final true makes the dialog modal, and it is owned by the main frame.
      dialog =
         new JDialog(MainFrame.getInstance(), AttributeKeys.dialogTitle.format(false, new String[0]), true);
      session = context;
      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      final SaveDialog outer = this;
      progressBar.setString(AttributeKeys.progressText.format(false, new String[0]));
      progressBar.setStringPainted(true);
      progressBar.setVisible(false);
      // Indeterminate because no progress amount is reported; the bar stays hidden until
      // updateState sees a running export.
      progressBar.setIndeterminate(true);
      saveButton.addActionListener(new SaveButtonListener(outer));
      saveButton.setMnemonic(KeyEvent.VK_L);
      messageLabel.setText(AttributeKeys.initialMessage.format(false, new String[0]));
      messageLabel.setVerticalAlignment(SwingConstants.TOP);
      messageLabel.setVerticalTextPosition(SwingConstants.TOP);
      outer.setLayout(new GridBagLayout());
      PortalLookAndFeel.applyPaddingBorder(outer);
      outer.add(messageLabel, GridBagBuilder.createConstraints(0, 0, 1, 1, 1.0, 0.0, 18, 1, new Insets(0, 0, 12, 0)));
      outer.add(progressBar, new GridBagBuilder(0, 2, (byte) 0).fillHorizontal().getConstraints());
      outer.add(new SpacerPanel(), new GridBagBuilder(0, 3, (byte) 0).fillHorizontalExpand().getConstraints());
      outer.add(saveButton, new GridBagBuilder(0, 4, (byte) 0).setInsets(new Insets(18, 0, 0, 0)).setAnchorEast()
         .getConstraints());
      outer.clearMessage();
      enabler.addComponent(messageLabel);
      enabler.addComponent(progressBar);
      enabler.addComponent(saveButton);
      // The components start disabled and only become usable once onEnabledChanged(true) arrives.
      enabler.setEnabledState(false);
      // The window's close control does nothing, so the dialog is hidden only through hideDialog.
      dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      dialog.getContentPane().add(outer);
      dialog.setSize(400, 200);
      // Pressing Enter activates the button.
      dialog.getRootPane().setDefaultButton(saveButton);
   }

   public final Window getDialog() {
      return dialog;
   }

   protected final ModelDescriptor[] createComponents() {
      return new ModelDescriptor[] {saveKey};
   }

   public final void onUpdate(final ModelSet modelSet) {
      // This is the only place exporter is assigned.
      exporter = (FileExportModel) modelSet.getModel(saveKey);
      dispatch(modelSet);
   }

   public final void onModelChanged(final ModelChangeSource source, final ParameterEvent event) {
      // Events are filtered by reference, so only changes from the bound export model refresh the
      // panel.
      if (source == exporter) {
         updateState();
      }
   }

   protected final void onEnabledChanged(final boolean newVal) {
      super.onEnabledChanged(newVal);
      enabler.setEnabledState(newVal);
      // On re-enabling, the panel resynchronises with whatever state the export reached meanwhile.
      if (newVal) {
         updateState();
      }
   }

   protected final void onStart2() {
      super.onStart2();
      clearMessage();
      // invokeLater runs the task on the event thread after onStart2 has returned.
      SwingUtilities.invokeLater(new ExportStartTask(this));
   }

   protected final void onStop2() {
      super.onStop2();
      // Stopping the panel cancels any export in progress.
      exporter.cancel();
   }

   /**
    * Updates the state of this panel's components to match the current {@link FileExportModel}'s state. This shows
    * the progress while an export runs, and reports the result of the last export.
    */
   private void updateState() {
      final boolean inProgress = exporter.isRunning();
      progressBar.setVisible(inProgress);
      // While an export runs, the button reads as cancel instead of export.
      saveButton.setText(inProgress ? AttributeKeys.cancel.format(false, new String[0])
         : AttributeKeys.exportText.format(false, new String[0]));
      if (inProgress) {
         messageLabel.setText(AttributeKeys.progressMessage.format(false, new String[0]));
         messageLabel.setIcon(null);
      }
      else {
         saveButton.requestFocus();
         // After a finished export, the label shows the saved-to prefix followed by
         // exporter.getPath(), with the export icon. Without a result, it shows the no-file
         // message and no icon.
         if (exporter.hasResult()) {
            final String text =
               new StringBuffer().append(AttributeKeys.savedToPrefix.format(false,
                  new String[0])).append(exporter.getPath()).toString();
            messageLabel.setText(text);
            messageLabel.setIcon(ActionIcons.exportIcon.loadIcon(this, false));
         }
         else {
            messageLabel.setText(AttributeKeys.noFileMessage.format(false, new String[0]));
            messageLabel.setIcon(null);
         }
      }
   }

   private void clearMessage() {
      messageLabel.setText(AttributeKeys.clearedMessage.format(false, new String[0]));
      messageLabel.setIcon(null);
   }

   /**
    * Cancels the export and hides the dialog when the button is pressed.
    */
   public final void onAction(final ActionEvent e) {
      // The button always cancels and hides the dialog, whether it currently reads export or
      // cancel.
      if (e.getSource() == saveButton) {
         exporter.cancel();
         hideDialog();
      }
   }

   public static void configureChooser(final JFileChooser chooser1, final HelpTopic helpTopic, final Scope context) {
      // Binds F1 on the chooser to a help action for the given topic.
      SwingHelper.bindKey(chooser1, KeyEvent.VK_F1, new HelpAction(context, helpTopic));
   }

   /**
    * Hides the dialog.
    */
   final void hideDialog() {
      dialog.setVisible(false);
   }

   /**
    * Asks the user for a target file and starts the export to it; hides the dialog if no file is chosen.
    */
   static void access$800(final SaveDialog panel, final Scope context) {
      // The format supplies both the chooser's setup and the extension added to the chosen file.
      final FileFormat format = panel.exporter.getFormat();
      final JFileChooser fileChooser = FileChooserHelper.createChooser(format);
      configureChooser(fileChooser, HelpTopic.saveFile, context);
      fileChooser.setDialogTitle(AttributeKeys.saveTitle.format(false, new String[0]));
      // Any result other than approval, such as cancelling, closes the dialog without exporting.
      if (fileChooser.showSaveDialog(panel.dialog) != JFileChooser.APPROVE_OPTION) {
         panel.hideDialog();
         return;
      }
      final File file = FileChooserHelper.applyExtension(fileChooser.getSelectedFile(), format.getExtension());
      // If the target is not confirmed, the dialog is hidden and nothing is written.
      if (!FileChooserHelper.confirmTarget(file)) {
         panel.hideDialog();
         return;
      }
      // The target is prepared before saveTo is handed its path.
      FileChooserHelper.prepareTarget(file);
      panel.exporter.saveTo(file.getPath());
   }

}
