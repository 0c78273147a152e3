package unnamed;

import java.awt.Frame;

import javax.swing.JComponent;

/**
 * Shows a login content in a modal dialog; leaving the dialog (Escape, its close button or the
 * window closing) closes it through {@link #onConnected}.
 */
final class ModalContentDialog {
    private final ClosingDialog dialog;

    ModalContentDialog(Frame owner, String title, JComponent content) {
        dialog = new ClosingDialog(this, owner, title, true);
        dialog.getContentPane().add(content);
        dialog.addWindowListener(new ModalContentDialogCloseAdapter(this));
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
    }

    /** Shows the dialog; returns once it is closed. */
    final void show() {
        dialog.setVisible(true);
    }

    /** The dialog is done with: it is hidden and released. */
    final void onConnected() {
        if (dialog.isDisplayable()) {
            dialog.setVisible(false);
            dialog.dispose();
        }
    }
}
