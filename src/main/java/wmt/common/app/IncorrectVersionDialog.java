package wmt.common.app;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import unnamed.LocalizedString;
import unnamed.Messages;

/**
 * Warns that the installed help does not match the client version. The user can ask not to be
 * warned again; that choice is stored under {@link AppState#HIDE_HELP_VERSION_WARNING}.
 */
final class IncorrectVersionDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    private static final LocalizedString HIDE_WARNING = new LocalizedString("HIDE_HELP_VERSION_WARNING");

    private final JCheckBox hideBox = new JCheckBox(HIDE_WARNING.text());

    IncorrectVersionDialog(HelpManager owner, JFrame parent, String message) {
        super(parent, Messages.WRONG_HELP_HEADER_START.text() + " " + AppBranding.getProduct(), true);
        JTextArea text = new JTextArea(message);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setColumns(40);
        text.setOpaque(false);
        text.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AppSettings.setFlag(AppState.HIDE_HELP_VERSION_WARNING, hideBox.isSelected());
                dispose();
            }
        });
        JPanel south = new JPanel(new BorderLayout());
        south.add(hideBox, BorderLayout.WEST);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        south.add(buttons, BorderLayout.EAST);
        getContentPane().add(text, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(parent);
    }
}
