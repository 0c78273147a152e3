/*
 * A Swing form for choosing one of three user roles and typing a new password twice, which sends
 * the role and password to a shared model and reports the outcome. Pressing the button checks that
 * both entries match and hold at most 8 characters. It then hides the form and calls the model's
 * setValue, and keeps the role in pendingUserType until the model's next change notice. That
 * notice makes onModelChanged show the form again and display a success or failure message. The
 * controls are enabled only while the panel is enabled, and the button only while both fields hold
 * text.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;

import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.ActionIcons;

public final class ChangePasswordPanel extends BasePanel implements ActionListener {
   /**
    * Set from the ModelSet on each onUpdate. actionPerformed calls setValue on it, so onUpdate
    * must have run before the first submit.
    */
   private ValidatedInput model;
   /**
    * Built once in the static block; createComponents declares it and onUpdate looks the model up
    * by the same descriptor.
    */
   private static ModelDescriptor descriptor;
   /**
    * Holds every control on the form so that their enabled and visible states switch together.
    */
   private ComponentValidityGroup componentGroup;
   private final JLabel passwordLabel;
   private final JLabel verifyPasswordLabel;
   /**
    * These fields are not private, so other classes in this package can reach them.
    */
   final JPasswordField passwordField;
   final JPasswordField verifyPasswordField;
   final JButton changePasswordButton;
   private final JLabel messageLabel;
   private final JRadioButton userAdminRadio;
   private final JRadioButton userEngineerRadio;
   private final JRadioButton userOperatorRadio;
   private final ButtonGroup userTypeGroup;
   /**
    * Non-null only between a submit and the model's next change notice; while it is null,
    * onModelChanged ignores notices, so model changes that are not replies show no message.
    */
   private UserRole pendingUserType;
   private JPanel formPanel;
   private JLabel userTypeLabel;

   /**
    * Declares the single model this panel depends on.
    */
   protected final ModelDescriptor[] createComponents() {
      return new ModelDescriptor[]{descriptor};
   }

   /**
    * Caches the typed model before passing the set on through dispatch.
    */
   public final void onUpdate(ModelSet modelSet) {
      this.model = (ValidatedInput)modelSet.getModel(descriptor);
      this.dispatch(modelSet);
   }

   /**
    * Each start resets the choice to the admin role and empties both fields, so an earlier entry
    * does not carry over.
    */
   protected final void onStart2() {
      super.onStart2();
      this.userAdminRadio.setSelected(true);
      this.clearPasswordFields();
   }

   /**
    * Treats the next notice from its own model as the reply to the pending request, shows the form
    * hidden by actionPerformed and picks the message from model.isValid.
    */
   public final void onModelChanged(ModelChangeSource source, ParameterEvent event) {
      if (source == this.model) {
         if (this.pendingUserType != null) {
            this.componentGroup.setVisibleState(true);
            if (this.model.isValid()) {
               // The success text is an apostrophe, then the role's text, then the suffix message.
               this.showMessage((new StringBuffer()).append("'").append(this.pendingUserType).append(Messages.PASSWORD_CHANGED_SUFFIX.format(false, new String[0])).toString(), false);
            } else {
               this.showMessage(Messages.PASSWORD_CHANGE_FAILED.format(false, new String[0]), true);
            }

            // Clearing the pending role makes later notices silent until the next submit.
            this.pendingUserType = null;
            this.clearPasswordFields();
         }
      }

   }

   /**
    * Creates the controls, puts them all in componentGroup, starts them disabled, wires the
    * listeners and lays out the form.
    */
   public ChangePasswordPanel() {
      this.componentGroup = new ComponentValidityGroup();
      this.passwordLabel = new JLabel(Messages.PASSWORD_LABEL.format(false, new String[0]));
      this.verifyPasswordLabel = new JLabel(Messages.VERIFY_PASSWORD_LABEL.format(false, new String[0]));
      this.passwordField = new JPasswordField();
      this.verifyPasswordField = new JPasswordField();
      this.changePasswordButton = new JButton(Messages.CHANGE_PASSWORD_BUTTON.format(false, new String[0]));
      this.messageLabel = new JLabel();
      this.userAdminRadio = new JRadioButton(UserRole.ADMIN.toString());
      this.userEngineerRadio = new JRadioButton(UserRole.ENGINEER.toString());
      this.userOperatorRadio = new JRadioButton(UserRole.OPERATOR.toString());
      this.userTypeGroup = new ButtonGroup();
      this.userTypeLabel = new JLabel(Messages.USER_TYPE_LABEL.getText(false, new String[0]));
      this.setLayout(new GridBagLayout());
      this.componentGroup.addComponent(this.userTypeLabel);
      this.componentGroup.addComponent(this.userAdminRadio);
      this.componentGroup.addComponent(this.userEngineerRadio);
      this.componentGroup.addComponent(this.userOperatorRadio);
      this.componentGroup.addComponent(this.passwordLabel);
      this.componentGroup.addComponent(this.passwordField);
      this.componentGroup.addComponent(this.verifyPasswordLabel);
      this.componentGroup.addComponent(this.verifyPasswordField);
      this.componentGroup.addComponent(this.changePasswordButton);
      this.componentGroup.addComponent(this.messageLabel);
      // Everything starts disabled; onEnabledChanged switches the group on when the panel is
      // enabled.
      this.componentGroup.setEnabledState(false);
      this.setLayout(new GridBagLayout());
      // A role change reaches actionPerformed, which empties the fields, so a password typed for
      // one role is not sent for another.
      this.userAdminRadio.addActionListener(this);
      this.userEngineerRadio.addActionListener(this);
      this.userOperatorRadio.addActionListener(this);
      this.userAdminRadio.setName("userAdminRadio");
      this.userEngineerRadio.setName("userEngineerRadio");
      this.userOperatorRadio.setName("userOperatorRadio");
      this.passwordField.setName("passwordField");
      this.verifyPasswordField.setName("verifyPasswordField");
      this.changePasswordButton.setName("changePasswordButton");
      this.messageLabel.setName("messageLabel");
      // The ButtonGroup lets only one role be selected at a time.
      this.userTypeGroup.add(this.userAdminRadio);
      this.userTypeGroup.add(this.userEngineerRadio);
      this.userTypeGroup.add(this.userOperatorRadio);
      // Each radio's action command is its displayed role text.
      this.userAdminRadio.setActionCommand(this.userAdminRadio.getText());
      this.userEngineerRadio.setActionCommand(this.userEngineerRadio.getText());
      this.userOperatorRadio.setActionCommand(this.userOperatorRadio.getText());
      this.userAdminRadio.setSelected(true);
      // Fifteen columns sets the preferred width of each field.
      this.verifyPasswordField.setColumns(15);
      this.passwordField.setColumns(15);
      this.verifyPasswordField.setText("");
      this.passwordField.setText("");
      // With setLabelFor, pressing a label's mnemonic moves focus to the component it labels.
      this.userTypeLabel.setDisplayedMnemonic('U');
      this.userTypeLabel.setLabelFor(this.userAdminRadio);
      this.passwordLabel.setDisplayedMnemonic('P');
      this.passwordLabel.setLabelFor(this.passwordField);
      this.verifyPasswordLabel.setDisplayedMnemonic('W');
      this.verifyPasswordLabel.setLabelFor(this.verifyPasswordField);
      // One Enter-key listener is shared by both fields and the button, which gets it further
      // down.
      ChangePasswordEnterListener enterKeyListener = new ChangePasswordEnterListener(this);
      this.passwordField.addKeyListener(enterKeyListener);
      this.verifyPasswordField.addKeyListener(enterKeyListener);
      this.passwordField.addFocusListener(new FirstFieldFocusListener(this));
      this.verifyPasswordField.addFocusListener(new SecondFieldFocusListener(this));
      PasswordKeyListener passwordKeyListener = new PasswordKeyListener(this);
      this.passwordField.addKeyListener(passwordKeyListener);
      this.verifyPasswordField.addKeyListener(passwordKeyListener);
      this.changePasswordButton.addActionListener(this);
      this.changePasswordButton.addKeyListener(enterKeyListener);
      JPanel userTypePanel = new JPanel();
      userTypePanel.setLayout(new GridBagLayout());
      // Constraint values are anchor and fill codes for GridBagLayout; rows 3, 5, 7 and 8 leave gaps
      // that carry no components.
      userTypePanel.add(this.userTypeLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
      userTypePanel.add(this.userAdminRadio, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      userTypePanel.add(this.userEngineerRadio, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      userTypePanel.add(this.userOperatorRadio, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      // A single space keeps the empty message label at text height, so the layout does not jump
      // when the first message appears.
      this.messageLabel.setText(" ");
      this.formPanel = new JPanel();
      this.formPanel.setLayout(new GridBagLayout());
      // A titled border plus 12 pixels of inner padding.
      this.formPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(Messages.CHANGE_PASSWORD_TITLE.format(false, new String[0])), BorderFactory.createEmptyBorder(12, 12, 12, 12)));
      this.formPanel.add(userTypePanel, new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 12, 0), 0, 0));
      this.formPanel.add(this.passwordLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
      this.formPanel.add(this.passwordField, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
      this.formPanel.add(this.verifyPasswordLabel, new GridBagConstraints(0, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
      this.formPanel.add(this.verifyPasswordField, new GridBagConstraints(1, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      this.formPanel.add(this.changePasswordButton, new GridBagConstraints(0, 7, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(18, 0, 0, 0), 0, 0));
      this.formPanel.add(this.messageLabel, new GridBagConstraints(0, 8, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));
      // The form has zero weight and keeps its preferred size. The spacer at cell 10,10 has weight
      // 1 both ways, takes all the extra room and pins the form to the top left.
      this.add(this.formPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));
      this.add(new SpacerPanel(), new GridBagConstraints(10, 10, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      // Both fields are empty here, so the button starts disabled.
      this.updateButtonState();
   }

   /**
    * The argument is the new enabled state. The whole group is switched first, then on enabling
    * updateButtonState disables the button again if a field is empty; doing it in the other order
    * would leave the button enabled.
    */
   protected final void onEnabledChanged(boolean changeSource) {
      super.onEnabledChanged(changeSource);
      this.componentGroup.setEnabledState(changeSource);
      if (changeSource) {
         this.updateButtonState();
      }
   }

   /**
    * A true flag shows red text with the error icon, and false shows black text with the info
    * icon.
    */
   private void showMessage(String message, boolean flag) {
      this.messageLabel.setText(message);
      if (flag) {
         this.messageLabel.setForeground(Color.RED);
         this.messageLabel.setIcon(ActionIcons.ERROR.loadIcon(this, false));
      } else {
         this.messageLabel.setForeground(Color.BLACK);
         this.messageLabel.setIcon(ActionIcons.INFO.loadIcon(this, false));
      }

   }

   /**
    * Compares the two fields' contents as strings, so two empty fields also match.
    */
   private boolean passwordsMatch() {
      return (new String(this.passwordField.getPassword())).equals(new String(this.verifyPasswordField.getPassword()));
   }

   /**
    * Throws when the fields differ, so callers check passwordsMatch first.
    */
   private String getNewPassword() {
      if (!this.passwordsMatch()) {
         throw new IllegalStateException("Password not verified!");
      } else {
         return new String(this.passwordField.getPassword());
      }
   }

   /**
    * Reached from the button or a radio. For the button: a mismatch or a password over 8
    * characters only shows an error, for example a 9-character entry. Otherwise the selected role
    * and the password go to the model.
    */
   public final void actionPerformed(ActionEvent e) {
      UserRole pendingShellType;
      if (e.getSource() == this.changePasswordButton) {
         if (!this.passwordsMatch()) {
            this.showMessage(Messages.PASSWORDS_DO_NOT_MATCH.format(false, new String[0]), true);
         } else if (this.getNewPassword().length() > 8) {
            this.showMessage((new StringBuffer()).append(Messages.PASSWORD_TOO_LONG_PREFIX.format(false, new String[0])).append(" ").append(8).append(Messages.PASSWORD_TOO_LONG_SUFFIX.format(false, new String[0])).toString(), true);
         } else {
            String password = this.getNewPassword();
            // Uses the role of the selected radio, or the admin role when none of the three is
            // selected.
            if (!this.userAdminRadio.isSelected()) {
               if (this.userEngineerRadio.isSelected()) {
                  pendingShellType = UserRole.ENGINEER;
               } else if (this.userOperatorRadio.isSelected()) {
                  pendingShellType = UserRole.OPERATOR;
               } else {
                  pendingShellType = UserRole.ADMIN;
               }
            } else {
               pendingShellType = UserRole.ADMIN;
            }

            // Set before setValue so that any change notice from the model, even one sent during
            // setValue, finds the request pending.
            this.pendingUserType = pendingShellType;
            // Hiding the form blocks further input until onModelChanged shows it again.
            this.componentGroup.setVisibleState(false);
            this.model.setValue(this.pendingUserType, password);
         }

         // The fields are emptied after every button press, whatever the outcome.
         this.clearPasswordFields();
      } else if (e.getSource() instanceof JRadioButton) {
         this.clearPasswordFields();
      }

   }

   /**
    * Enabled only when both fields hold at least one character. Also called from the constructor,
    * onEnabledChanged and clearPasswordFields, and it is visible within the package.
    */
   final void updateButtonState() {
      this.changePasswordButton.setEnabled(this.passwordField.getPassword().length > 0 && this.verifyPasswordField.getPassword().length > 0);
   }

   /**
    * Refreshing the button after emptying the fields always leaves it disabled.
    */
   private void clearPasswordFields() {
      this.passwordField.setText("");
      this.verifyPasswordField.setText("");
      this.updateButtonState();
   }

   static {
      // Runs once when the class loads.
      descriptor = new ModelDescriptor(ComponentId.securityUserModel, ProtectionType.LEVEL_B);
   }
}
