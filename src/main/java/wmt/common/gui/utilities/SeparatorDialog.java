package wmt.common.gui.utilities;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JButton;

import unnamed.AttributeKeys;
import unnamed.HidableDialog;
import unnamed.MainFrame;
import unnamed.SpacerPanel;

import wmt.common.app.AppState;
import wmt.common.app.AppPreferences;

/**
 * A dialog that contains a choice for the user to select a field separator as
 * well as a option to create a custom separator.
 */
final class SeparatorDialog extends HidableDialog {

  final JButton okButton;
  private final JButton cancelButton;

  /**
   * Set to <code>false</code> if dialog is cancelled.
   */
  boolean accepted;
  final SeparatorPanel separatorPanel;

  /**
   * Constructs a new separator dialog.
   */
  public SeparatorDialog() {
    // Modal, so show() in showDialog() blocks until the dialog is hidden.
    super(MainFrame.getInstance(), AttributeKeys.dialogTitle.get(false, new String[0]), true);
    okButton = new JButton(AttributeKeys.okText.get(false, new String[0]));
    cancelButton = new JButton(AttributeKeys.cancel.get(false, new String[0]));
    accepted = false;
    separatorPanel = new SeparatorPanel();

    SeparatorDialog dialog = this;
    getRootPane().setDefaultButton(okButton);

    okButton.addActionListener(new OkListener(dialog));
    cancelButton.addActionListener(new CancelListener(dialog));

    Container contentPane = dialog.getContentPane();

    contentPane.setLayout(new GridBagLayout());

    contentPane.add(separatorPanel, GridBagBuilder.newConstraints(0, 0, 3, 1, 0.0D, 1.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(12, 12, 12, 12)));
    contentPane.add(new SpacerPanel(), new GridBagBuilder(0, 1, (byte) 0).expandHorizontal().getConstraints());

    GridBagBuilder builder = new GridBagBuilder(1, 1, (byte) 0);
    Insets insets = new Insets(0, 0, 12, 12);
    builder = builder.setInsets(insets);
    Object constraints = builder.getConstraints();

    contentPane.add(dialog.okButton, constraints);

    builder = new GridBagBuilder(2, 1, (byte) 0);
    insets = new Insets(0, 0, 12, 12);
    builder = builder.setInsets(insets);
    constraints = builder.getConstraints();

    contentPane.add(dialog.cancelButton, constraints);
    SwingHelper.packAndCenter((Window) dialog);
    // Registered after packing, so panel changes only start updating the OK button from this point
    // on.
    separatorPanel.addListener(new ButtonEnabler(dialog));
  }

  /**
   * Shows a dialog.
   * @return true if user accepted, false if canceled
   */
  public final boolean showDialog() {
    // Blocks until OkListener or CancelListener hides the dialog. The separator is saved only when
    // accepted, and the dialog is disposed either way, so each instance is meant to be shown once.
    show();
    if (accepted) {
      AppPreferences.put(AppState.SEPARATOR, separatorPanel.getSeparator());
    }
    dispose();
    return accepted;
  }

  /** Open to this package's button listeners. */
  protected void hideDialog() {
    super.hideDialog();
  }
}

/* EOF */
