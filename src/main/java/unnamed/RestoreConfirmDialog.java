package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.Version;

/**
 * Asks whether to go on with a restore: shows the terminal's and the file's software versions and
 * the differences between their settings, with continue and cancel buttons.
 */
public final class RestoreConfirmDialog {
    private final JDialog dialog;
    private final JButton continueButton = new JButton(AttributeKeys.getConstant("restoreContinue").format(false));
    private final JButton cancelButton = new JButton(AttributeKeys.cancel.resolve(false));
    private boolean confirmed;

    public RestoreConfirmDialog(JDialog owner, Version currentVersion, Version fileVersion, SettingsDiff currentSettings,
            SettingsDiff fileSettings) {
        dialog = new JDialog(owner, AttributeKeys.getConstant("restoreConfirmTitle").format(false), true);
        final JPanel versions = new JPanel(new GridLayout(2, 2, 12, 4));
        versions.add(new JLabel(AttributeKeys.getConstant("restoreCurrentVersion").format(false)));
        versions.add(new JLabel(String.valueOf(currentVersion)));
        versions.add(new JLabel(AttributeKeys.getConstant("restoreFileVersion").format(false)));
        versions.add(new JLabel(String.valueOf(fileVersion)));
        final String difference = currentSettings == null ? null : currentSettings.describeDifference(fileSettings);
        final JLabel settings = new JLabel(difference == null ? "" : "<html>" + difference + "</html>");
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(continueButton);
        buttons.add(cancelButton);
        continueButton.addActionListener(new RefreshActionListener(this));
        cancelButton.addActionListener(new RefreshActionListener(this));
        final JPanel content = new JPanel(new BorderLayout(12, 12));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(versions, BorderLayout.NORTH);
        content.add(settings, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        dialog.getContentPane().add(content);
        dialog.getRootPane().setDefaultButton(cancelButton);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
    }

    /** Shows the dialog until a button is pressed or it is closed. */
    public final boolean showDialog() {
        confirmed = false;
        dialog.setVisible(true);
        return confirmed;
    }

    /** Continue confirms, either button closes the dialog. */
    static void handleAction(RestoreConfirmDialog dialog, Object source) {
        dialog.confirmed = source == dialog.continueButton;
        dialog.dialog.dispose();
    }
}
