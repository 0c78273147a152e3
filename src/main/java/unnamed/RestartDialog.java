/*
 * Shows a modal dialog that asks whether to restart the application, close it or ignore the
 * prompt, with restart preselected. Radio clicks only update the greying of the ignore label and
 * repack the dialog. The option is recorded only when OK is pressed, which also hides the dialog.
 * Because show() on a modal dialog blocks, callers read isRestartSelected and isCloseSelected once
 * it returns.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import wmt.common.app.AppBranding;
import wmt.common.gui.utilities.ActionIcons;

public final class RestartDialog extends JDialog implements ActionListener
{
    private final JPanel contentPanel = new JPanel();

    private final JLabel restartLabel = new JLabel();
    private final JLabel ignoreLabel = new JLabel();
    private final JTextArea closeDescription = new JTextArea();

    private final JButton okButton = new JButton();
    private final JRadioButton closeRadio = new JRadioButton();
    private final JRadioButton restartRadio = new JRadioButton();
    private final JRadioButton ignoreRadio = new JRadioButton();

    private static final String IGNORE_CHOICE = Messages.IGNORE_TEXT.format(false, new String[0]);
    /**
     * Starts as restart to match the preselected radio; OK overwrites it with restart, close or
     * the ignore text.
     */
    private String choice = "restart";

    public RestartDialog(Frame frame, String closingMessage)
    {        
        super(frame, Messages.RESTART_TITLE.format(false, new String[0]) + " " + AppBranding.getApplicationShortName(), true);

        // The title-bar close button is ignored, so only OK hides the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        closeDescription.setText(closingMessage);

        setResizable(false);

        // Enter activates OK, so the preselected choice can be confirmed from the keyboard.
        getRootPane().setDefaultButton(okButton);

        restartLabel.setText(AppBranding.getApplicationShortName() + Messages.RESTART_MESSAGE.format(false, new String[0]));
        restartLabel.setIcon(ActionIcons.RESTART_ICON.loadIcon(this, false));

        ignoreLabel.setText(AppBranding.getApplicationShortName() + Messages.CLOSE_MESSAGE.format(false, new String[0]));
        // This label is disabled once layout is done, so it starts greyed while restart is
        // preselected. actionPerformed enables it only while ignore is selected.
        ignoreLabel.setIcon(ActionIcons.IGNORE_ICON.loadIcon(this, false));

        // Makes the description area look and behave like a wrapped label: transparent,
        // unfocusable, read-only and wrapping at word boundaries.
        closeDescription.setOpaque(false);
        closeDescription.setFocusable(false);
        closeDescription.setEditable (false);
        closeDescription.setLineWrap(true);
        closeDescription.setWrapStyleWord(true);
        closeDescription.setName("closeDescriptionText");

        // Configure radio buttons

        ButtonGroup closeGroup = new ButtonGroup();
        // Grouping makes the three radios mutually exclusive, so exactly one is selected at any
        // time after restart is preselected.
        closeGroup.add(closeRadio);
        closeGroup.add(restartRadio);
        closeGroup.add(ignoreRadio);
        // Preselecting restart matches choice's initial value, so pressing OK straight away keeps
        // restart.
        restartRadio.setSelected (true);

        closeRadio.setText(Messages.CLOSE_RADIO_TEXT.format(false, new String[0]) + " " + AppBranding.getApplicationShortName());
        closeRadio.setMnemonic('C');
        closeRadio.addActionListener(this);
        // Fixed component names let the controls be found through getName().
        closeRadio.setName("closeRadio");

        restartRadio.setText(Messages.RESTART_TITLE.format(false, new String[0]) + " " + AppBranding.getApplicationShortName() + " (recommended)");
        restartRadio.setMnemonic('R');
        restartRadio.addActionListener(this);
        restartRadio.setName("restartRadio");

        ignoreRadio.setText(Messages.IGNORE_RADIO_TEXT.format(false, new String[0]));
        ignoreRadio.setMnemonic('I');
        ignoreRadio.addActionListener(this);
        ignoreRadio.setName("ignoreRadio");

        okButton.setText("OK");
        okButton.addActionListener(this);
        okButton.setName("okButton");

        // Lay out the content panel
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        // Rows 0 to 5 each span all three columns; the last row splits into the ignore label, a
        // stretching spacer and OK.
        int row = 0;

        contentPanel.add(restartLabel, new GridBagConstraints(
          0, row++, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
          contentPanel.add(closeDescription, new GridBagConstraints(
            0, row++, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        contentPanel.add(restartRadio, new GridBagConstraints(
            0, row++, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            contentPanel.add(closeRadio, new GridBagConstraints(
              0, row++, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(ignoreRadio, new GridBagConstraints(
            0, row++, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            // This spacer takes all extra vertical space through weighty 1.0, and its internal x
            // padding of 450 sets the dialog's minimum content width.
            contentPanel.add(new SpacerPanel(), new GridBagConstraints(
              0, row++, 3, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 18, 0), 450, 0));
        contentPanel.add(ignoreLabel, new GridBagConstraints(
            0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // weightx 1.0 gives all spare width to this spacer, pushing OK to the right edge while the
        // ignore label keeps its preferred width.
        contentPanel.add(new SpacerPanel(), new GridBagConstraints(
          1, row, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(okButton, new GridBagConstraints(
          2, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Now fill in the dialog's content pane with the parts we just made.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(contentPanel, BorderLayout.CENTER);

        // Now force the "ignore label" to be de-emphasized
        ignoreLabel.setEnabled(false);

        pack();
    }

    public final void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == okButton)
        {
            // Radios are checked in the order restart, then close; if neither is selected, the
            // ignore text is recorded.
            if (restartRadio.isSelected()) choice = "restart";
            else if (closeRadio.isSelected()) choice = "close";
            else choice = IGNORE_CHOICE;

            // Hiding the modal dialog lets the blocked show() call in the caller return.
            hide();
        }
        else if (e.getSource() == closeRadio ||
                 e.getSource() == ignoreRadio||
                 e.getSource() == restartRadio)
        {
            // Set whether "ignore" text is greyed out
            ignoreLabel.setEnabled(ignoreRadio.isSelected());

            // Re-pack
            pack();
        }
    }

    public final void show()
    {
        // Packing and centring over the owner on every show keeps size and position current each
        // time the dialog appears.
        pack();
        setLocationRelativeTo(getOwner());

        super.show();
    }

    /**
     * Before OK is pressed, choice still holds its initial restart value.
     */
    public final boolean isCloseSelected()
    {
        return choice == "close";
    }

    public final boolean isRestartSelected()
    {
        return choice == "restart";
    }
}
