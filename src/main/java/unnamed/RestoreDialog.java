/*
 * Panel in a modal dialog that restores a saved configuration archive over the current connection.
 * The user picks a file and sees a confirmation comparing current and file versions and settings.
 * On acceptance the archive is uploaded to the connection's restore-config address while a
 * progress bar runs. An error or completion replaces the progress view with a message and brings
 * back the button with the open label.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import portal.help.HelpTopic;
import wmt.common.app.SecuritySettings;
import wmt.common.app.ZipConfigReader;
import wmt.common.components.PasswordPrompt;
import wmt.common.framework.ConfigSource;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.Version;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.sensormodels.ChannelBindings;
import wmt.common.sensormodels.SensorModel;

public final class RestoreDialog extends BasePanel {
   /**
    * Bindings returned by createComponents and used in onUpdate to look up the frame, sensor and
    * configuration models.
    */
   private static final ModelDescriptor frameBinding;
   private static final ModelDescriptor sensorBinding;
   private static final ModelDescriptor configBinding;
   /**
    * Labels are formatted once, when the class loads in the static block.
    */
   private static final String cancelLabel;
   static final String openLabel;
   private static final String fileErrorPrefix;
   private ConfigSource model;
   private IpInterfaceStore configSource;
   private ChannelBindings sensorModel;
   private ComponentValidityGroup focusManager;
   final JLabel statusLabel;
   JProgressBar progressBar;
   final JButton cancelButton;
   /**
    * Modal dialog that hosts this panel; closeDialog hides it.
    */
   final JDialog dialog;
   final Scope owner;

   public RestoreDialog(Scope owner) {
      this.focusManager = new ComponentValidityGroup();
      this.statusLabel = new JLabel();
      this.progressBar = new JProgressBar();
      // Created with the open label, but reset, called later in this constructor, switches it to
      // the cancel label.
      this.cancelButton = new JButton(openLabel);
      this.dialog = new JDialog(MainFrame.getInstance(), AttributeKeys.restoreDialogTitle.format(false, new String[0]), true);
      this.owner = owner;
      this.progressBar.setString(AttributeKeys.restoreProgress.format(false, new String[0]));
      this.progressBar.setStringPainted(true);
      this.progressBar.setVisible(false);
      this.cancelButton.addActionListener(new RestoreCancelListener(this));
      this.cancelButton.setMnemonic(KeyEvent.VK_L);
      this.statusLabel.setText(AttributeKeys.restoreIntro.format(false, new String[0]));
      this.statusLabel.setVerticalAlignment(SwingConstants.TOP);
      this.statusLabel.setVerticalTextPosition(SwingConstants.TOP);
      this.setLayout(new GridBagLayout());
      PortalLookAndFeel.applyPaddingBorder(this);
      // Row 0 holds the status text, row 2 the progress bar and row 3 an expanding spacer; row 4
      // is for the button, which only showError and access$1000 add.
      this.add(this.statusLabel, GridBagBuilder.newConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0)));
      this.add(this.progressBar, (new GridBagBuilder(0, 2, (byte)0)).fillHorizontal().getConstraints());
      this.add(new SpacerPanel(), (new GridBagBuilder(0, 3, (byte)0)).fillHorizontalExpand().getConstraints());
      this.reset();
      this.focusManager.addComponent(this.statusLabel);
      this.focusManager.addComponent(this.progressBar);
      this.focusManager.addComponent(this.cancelButton);
      // All three components start disabled; onEnabledChanged switches them together with the
      // panel.
      this.focusManager.setEnabledState(false);
      // The window's close control does nothing, so the dialog is hidden only through closeDialog.
      this.dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      this.dialog.getContentPane().add(this);
      this.dialog.setSize(400, 300);
      this.dialog.getRootPane().setDefaultButton(this.cancelButton);
   }

   public final Window getWindow() {
      return this.dialog;
   }

   private boolean restoreFile(ZipConfigReader reader, File file) throws IOException {
      // A null file skips this check and goes straight to reader.open.
      if(file != null && !file.exists()) {
         throw new IOException(fileErrorPrefix + file.getPath() + "'. The system cannot find the specified file.");
      } else {
         try {
            reader.open(file);
            SettingsDiff fileSettings = reader.getSettings();
            SettingsDiff currentSettings = this.loadConfig();
            Version fileVersion = extractSettings(reader.getSensorModel());
            Version currentVersion = extractSettings(this.sensorModel.getSettings());
            RestoreConfirmDialog confirmDialog = new RestoreConfirmDialog(this.dialog, currentVersion, fileVersion, currentSettings, fileSettings);
            // Returns the confirmation dialog's answer; the caller restores only on true.
            return confirmDialog.showDialog();
         } catch (Exception e) {
            // Any failure while reading or comparing is rethrown as an IOException naming the file
            // and the cause's message.
            throw new IOException(fileErrorPrefix + file.getPath() + ". " + e.getMessage());
         }
      }
   }

   private SettingsDiff loadConfig() {
      try {
         // A configuration that throws IllegalArgumentException is treated as having no routes, so
         // the comparison still goes ahead.
         return this.configSource.getConfiguredRoutes();
      } catch (IllegalArgumentException e) {
         return new SettingsDiff();
      }
   }

   private void restore(ZipConfigReader reader) {
      // The button stays out of the panel during the upload and returns only through showError or
      // access$1000.
      this.remove(this.cancelButton);
      String fileName = reader.getFile().getName();
      this.statusLabel.setText(AttributeKeys.restoringFilePrefix.format(false, new String[0]) + fileName + AttributeKeys.restoringFileSuffix.format(false, new String[0]));
      this.statusLabel.setIcon(null);
      this.progressBar.setVisible(true);
      this.cancelButton.setText(cancelLabel);

      try {
         PasswordPrompt prompt = new PasswordPrompt();
         // At security level 2, config bytes that prompt.verify rejects stop the restore before
         // anything is sent.
         if(SecuritySettings.loadSettings().getLevel() == 2 && !prompt.verify(reader.readConfigBytes())) {
            this.showError(AttributeKeys.securityRejectTitle.format(false, new String[0]) + " " + AttributeKeys.securityRejectReason.format(false, new String[0]) + " " + AttributeKeys.securityRejectHint.format(false, new String[0]));
            this.progressBar.setVisible(false);
            return;
         }

         // The target is the current connection's string form with /restore-config appended.
         ApplianceConnection connection = new ApplianceConnection(ConnectionManager.getInstance().getConnection().toString() + "/restore-config");
         // The watcher is registered before fetchText, so it is in place for the whole upload.
         connection.addListener(new ProgressWatcher(this, reader));
         String response;
         // When prompt.verify accepts the bytes, the user's password is sent with the upload;
         // otherwise null is sent in its place.
         if(prompt.verify(reader.readConfigBytes())) {
            char[] password = prompt.promptPassword(AttributeKeys.passwordPrompt.format(false, new String[0]) + AttributeKeys.passwordPromptDetail.format(false, new String[0]), false);
            // new String(password).getBytes() encodes the password with the platform default
            // charset.
            response = connection.fetchText((new String(password)).getBytes(), reader.openConfigStream());
            // Any response containing the text Error counts as a failure; other responses are only
            // printed below.
            if(response.indexOf("Error") >= 0) {
               this.showError("<br>The password you entered for the file is invalid.");
               this.progressBar.setVisible(false);
            }
         } else {
            response = connection.fetchText(null, reader.openConfigStream());
            if(response.indexOf("Error") >= 0) {
               this.showError(AttributeKeys.restoreFailedTitle.format(false, new String[0]) + " " + AttributeKeys.restoreFailedReason.format(false, new String[0]) + " " + AttributeKeys.restoreFailedHint.format(false, new String[0]));
               this.progressBar.setVisible(false);
            }
         }

         System.out.println(response);
      } catch (Exception e) {
         // Any exception during verification or upload prints its stack trace and shows the
         // generic restore-failed message.
         e.printStackTrace();
         this.showError(AttributeKeys.restoreFailedTitle.format(false, new String[0]) + " " + AttributeKeys.restoreFailedReason.format(false, new String[0]) + " " + AttributeKeys.restoreFailedHint.format(false, new String[0]));
      }
   }

   private static Version extractSettings(wmt.common.sensormodels.SensorModelRegistry sensors) {
      try {
         // Reads the low version of the IDU entry's channel; any exception along this chain yields
         // Version.UNKNOWN instead.
         return sensors.getEntry(ContextId.IDU).getChannel().getLow();
      } catch (Exception e) {
         return Version.UNKNOWN;
      }
   }

   protected final ModelDescriptor[] createComponents() {
      return new ModelDescriptor[]{frameBinding, sensorBinding, configBinding};
   }

   public final void onUpdate(ModelSet models) {
      // Each model is cast to the type this panel expects before dispatch passes the set on.
      this.model = (ConfigSource)models.getModel(frameBinding);
      this.sensorModel = (ChannelBindings)models.getModel(sensorBinding);
      this.configSource = (IpInterfaceStore)models.getModel(configBinding);
      this.dispatch(models);
   }

   public final void onChange(ModelChangeSource source, ParameterEvent event) {
      if(source == this.model) {
         new IpAddress(this.model.getAddress().toString());
      }

   }

   protected final void onStart2() {
      super.onStart2();
      this.reset();
      // RestoreStartTask is queued on the event thread and runs after the current event, once the
      // panel has been reset.
      SwingUtilities.invokeLater(new RestoreStartTask(this));
   }

   protected final void onStop2() {
      super.onStop2();
   }

   private void reset() {
      this.statusLabel.setText(AttributeKeys.restoreReady.format(false, new String[0]));
      this.statusLabel.setIcon(null);
      this.progressBar.setVisible(false);
      // Progress returns to 0 so a later restore starts from an empty bar.
      this.progressBar.setValue(0);
      this.cancelButton.setText(cancelLabel);
   }

   private void showError(String message) {
      // The html prefix makes the JLabel render the message as HTML, so messages may contain tags
      // such as <br>.
      message = "<html>" + AttributeKeys.errorPrefix.format(false, new String[0]) + message;
      this.statusLabel.setText(message);
      this.statusLabel.setIcon(ActionIcons.ERROR.loadIcon(this, false));
      this.progressBar.setVisible(false);
      // If the button is already in the panel, add moves it rather than duplicating it, since AWT
      // first removes a component from its current parent.
      this.add(this.cancelButton, (new GridBagBuilder(0, 4, (byte)0)).setInsets(new Insets(18, 0, 0, 0)).setAnchorCenter().getConstraints());
      this.cancelButton.setText(openLabel);
      this.cancelButton.requestFocus();
   }

   public final void actionPerformed(ActionEvent event) {
      // Only clicks on the button close the dialog; events from other sources are ignored.
      if(event.getSource() == this.cancelButton) {
         this.closeDialog();
      }

   }

   protected final void onEnabledChanged(boolean enabled) {
      super.onEnabledChanged(enabled);
      this.focusManager.setEnabledState(enabled);
   }

   final void closeDialog() {
      // Hiding the modal dialog lets the call that showed it return.
      this.dialog.setVisible(false);
   }

   // lets the user pick a backup file and restores it after confirmation
   static void access$700(RestoreDialog panel) {
      // Only archive files are offered, and the help topic and owner scope are applied to the
      // chooser.
      JFileChooser chooser = FileUtils.createFileChooser(FileTypeFilter.archiveFilter);
      SaveDialog.configureChooser(chooser, HelpTopic.restoreFile, panel.owner);
      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      chooser.setDialogTitle(AttributeKeys.chooseFileTitle.format(false, new String[0]));
      // If the chooser is cancelled, the dialog is closed without restoring.
      if(chooser.showDialog(panel.dialog, AttributeKeys.chooseFileButton.format(false, new String[0])) == JFileChooser.CANCEL_OPTION) {
         panel.closeDialog();
         return;
      }

      // Any chooser result other than cancel reaches here; the directory is remembered before the
      // file is checked, so it is saved even if the restore fails.
      File selectedFile = chooser.getSelectedFile();
      FileUtils.saveLastDirectory(selectedFile);
      ZipConfigReader reader = new ZipConfigReader();
      try {
         // restoreFile validates and asks for confirmation; a confirmed file is restored, and a
         // refusal closes the dialog.
         if(panel.restoreFile(reader, selectedFile)) {
            panel.restore(reader);
            return;
         }
         panel.closeDialog();
      } catch (Throwable e) {
         // Missing files and read failures arrive here, and their messages become the error text.
         panel.showError(e.getMessage());
      } finally {
         // The reader is closed on every path, including after restore returns.
         reader.close();
      }
   }

   static void access$800(RestoreDialog panel, int progress) {
      panel.progressBar.setValue(progress);
   }

   static void access$1000(RestoreDialog panel) {
      // Shows the completion text and brings the button back with the open label, in the same
      // layout showError uses.
      panel.statusLabel.setText(AttributeKeys.restoreComplete.format(false, new String[0]));
      panel.statusLabel.setIcon(null);
      panel.progressBar.setVisible(false);
      panel.add(panel.cancelButton, (new GridBagBuilder(0, 4, (byte)0)).setInsets(new Insets(18, 0, 0, 0)).setAnchorCenter().getConstraints());
      panel.cancelButton.setText(openLabel);
      panel.cancelButton.requestFocus();
   }

   static {
      frameBinding = new ModelDescriptor(ComponentId.targetModel, ProtectionType.LEVEL_A);
      sensorBinding = new ModelDescriptor(ComponentId.softwareVersionsSensor, ProtectionType.LEVEL_A);
      configBinding = new ModelDescriptor(ComponentId.terminalIpAddressModel, ProtectionType.LEVEL_A);
      // Set here so the labels exist before any instance is built, since the constructor reads
      // openLabel.
      cancelLabel = AttributeKeys.cancel.format(false, new String[0]);
      openLabel = AttributeKeys.open.format(false, new String[0]);
      fileErrorPrefix = AttributeKeys.fileError.format(false, new String[0]);
   }
}
