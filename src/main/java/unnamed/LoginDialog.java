package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.Timer;

import wmt.common.gui.utilities.SwingHelper;

/**
 * Implements a dialog for getting a username and password.
 */
public final class LoginDialog
   extends JDialog {

   final JTextField textField = new JTextField();
   private final JPasswordField passwordField = new JPasswordField();
   JOptionPane optionPane;

   private LoginDialog(Frame owner,
                       String title,
                       String message,
                       String username) {

      // Create and initialize the dialog.
      super(owner, title, true);
      // The border layout is replaced when the option pane becomes the content pane below.
      getContentPane().setLayout(new BorderLayout(6, 6));
      JLabel m = new JLabel(message);
      final JLabel usernameLabel = new JLabel(Messages.USERNAME_LABEL.getText(false, new String[0]));
      JLabel passwordLabel = new JLabel(
         Messages.PASSWORD_LABEL.format(false, new String[0]));
      // set username, if given, and lock it
      if (username != null) {
         textField.setText(username);
         textField.setEnabled(false);
      }
      final Object[] array = {m, usernameLabel, textField, passwordLabel,
                              passwordField};
      optionPane = new JOptionPane(array,
                                   JOptionPane.QUESTION_MESSAGE,
                                   JOptionPane.OK_CANCEL_OPTION);
      setContentPane(optionPane);
      setResizable(false);
      // The option pane sets its value when a button is pressed; the listener passed this dialog
      // then reacts to it.
      optionPane.addPropertyChangeListener(new OptionPaneChangeListener(this));

      LoginFieldFocusRequester listener = new LoginFieldFocusRequester(
         this);
      this.addWindowFocusListener(listener);
      textField.addFocusListener(
         new FocusRemover(this, listener));

      pack();
   }

   /**
    * Displays a login dialog with the given text until the callback accepts
    * the credentials or the user cancels.
    */

   public static void showLoginDialog(JFrame frame,
                                      String title,
                                      String initialMessage,
                                      String retryMessage,
                                      CredentialCheck callback) {

      // -1 means no timer is started.
      showLoginDialogWithTimeout(
         frame, title, initialMessage, retryMessage, callback, null, -1);
   }

   /**
    * Displays a login dialog with the given text until the callback accepts
    * the credentials or the user cancels. A delay other than -1 starts a timer
    * for each dialog shown.
    */

   public static void showLoginDialogWithTimeout(JFrame frame,
                                                 String title,
                                                 String initialMessage,
                                                 String retryMessage,
                                                 CredentialCheck callback,
                                                 String username,
                                                 int delay) {

      String message = initialMessage;
      Timer timeout = null;
      // Repeats until the callback accepts the credentials or the user cancels or closes; each
      // attempt builds a new dialog.
      while (true) {
         LoginDialog dialog = new LoginDialog(frame,
                                              title,
                                              message,
                                              username);
         if (delay != -1) {
            // Each attempt gets its own single-shot timer. A timer from an earlier attempt is
            // stopped before it is replaced.
            if (timeout != null) {
               timeout.stop();
            }
            timeout = new Timer(delay, new CallbackListener(dialog,
                                                                    callback));
            timeout.setRepeats(false);
            timeout.start();
         }
         SwingHelper.centerOnOwner(dialog);
         // The dialog is modal, so this blocks until it is hidden.
         dialog.setVisible(true);

         final Object selectedValue = dialog.optionPane.getValue();
         // An unset value means the dialog closed with no button pressed, and it is treated as a
         // cancel. That path disposes the dialog before returning.
         if (JOptionPane.UNINITIALIZED_VALUE.equals(selectedValue)) {
            dialog.dispose();
            callback.reset();
            if (timeout != null) {
               timeout.stop();
            }
            return;
         }
         else {
            int buttonSelected = ((Integer) selectedValue).intValue();
            dialog.dispose();
            if (buttonSelected == JOptionPane.CANCEL_OPTION
                || buttonSelected == JOptionPane.CLOSED_OPTION) {
               callback.reset();
               if (timeout != null) {
                  timeout.stop();
               }
               return;
            }
            String newUsername = dialog.textField.getText();
            // The password comes back as a char array and goes to the callback as it is.
            char[] password = dialog.passwordField.getPassword();

            if (callback.checkCredentials(newUsername, password)) {
               if (timeout != null) {
                  timeout.stop();
               }
               break;
            }
         }
         // need to get new username, password pair
         message = retryMessage;
      }
   }
}
