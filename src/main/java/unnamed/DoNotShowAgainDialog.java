package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import wmt.common.gui.utilities.SwingHelper;

/**
 * A modal dialog shown at start-up with some content, a "do not show again" choice, and OK and
 * Close buttons. OK stores the choice and counts as accepted; Close does not.
 */
public final class DoNotShowAgainDialog extends JDialog {

    /** Whether the dialog was left with OK. */
    boolean active;

    /** The "do not show again" choice; OK stores it. */
    final JCheckBox doNotShowBox = new JCheckBox(new LocalizedString("DO_NOT_SHOW_AGAIN").text());

    public DoNotShowAgainDialog(Frame owner, String title, JComponent content) {
        super(owner, title, true);
        setName("StartupDialog2");
        JButton okButton = new JButton(AttributeKeys.OK_TEXT.text());
        okButton.addActionListener(new OkButtonListener(this));
        JButton closeButton = new JButton(AttributeKeys.CLOSE_BUTTON.text());
        closeButton.addActionListener(new DialogCloseListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(closeButton);
        JPanel footer = new JPanel(new BorderLayout());
        footer.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        footer.add(doNotShowBox, BorderLayout.WEST);
        footer.add(buttons, BorderLayout.EAST);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(footer, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        pack();
        SwingHelper.centerOnScreen(this);
    }

    /**
     * Shows the dialog and waits until it is closed.
     *
     * @return Whether it was left with OK.
     */
    public final boolean showDialog() {
        active = false;
        setVisible(true);
        return active;
    }
}
