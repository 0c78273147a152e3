/*
 * Modal dialog for resetting a key held by a ProtocolChannel. The user loads key text from a code
 * file into keyField, or saves a code file named by the owning ValidatedModel's label. Pressing
 * reset strips whitespace from the field, writes the result at vendor role, and waits for the
 * outcome. While waiting, every control is switched off through buttonBar and the dialog listens
 * to the channel. modelChanged then reports the outcome, restores the controls on failure, and
 * detaches the listener once an outcome count arrives.
 */
package unnamed;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.PortalLookAndFeel;

final class KeyResetDialog extends HidableDialog implements ActionListener, ModelChangeListener {
    private JTextArea keyArea;
    private ActionButton closeButton;
    private ActionButton saveButton;
    private JLabel keyLabel;
    private JLabel infoLabel;
    public FilteredTextField keyField;
    private ActionButton loadButton;
    public ActionButton resetButton;
    private ValidatedModel keyOwner;
    private ProtocolChannel keyModel;
    /**
     * Groups the text area, the key label, the field and all four buttons so that setVisibleState
     * can switch them together while a reset is pending.
     */
    private ComponentValidityGroup buttonBar = new ComponentValidityGroup();

    public KeyResetDialog(Frame owner, ValidatedModel model, ProtocolChannel keyModel) {
        super(owner, AttributeKeys.KEY_RESET_TITLE.format(false, new String[0]), true);
        this.keyArea = new JTextArea(AttributeKeys.KEY_RESET_INFO.format(false, new String[0]));
        this.closeButton = new ActionButton();
        this.saveButton = new ActionButton();
        this.keyLabel = new JLabel(AttributeKeys.SAVE_CODE_LABEL.format(false, new String[0]));
        this.infoLabel = new JLabel(AttributeKeys.RESET_KEY_LABEL.format(false, new String[0]));
        this.keyField = new FilteredTextField();
        this.loadButton = new ActionButton();
        this.resetButton = new ActionButton();

        JPanel dialogPanel;
        JPanel keyBox;
        JPanel fileBox;
        JPanel buttonBox;

        this.setResizable(false);
        this.keyOwner = model;
        this.keyModel = keyModel;
        this.setModal(true);
        // Closing via the window frame also releases the dialog.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        this.buttonBar.addComponent(this.keyArea);
        this.buttonBar.addComponent(this.saveButton);
        this.buttonBar.addComponent(this.loadButton);
        this.buttonBar.addComponent(this.resetButton);
        this.buttonBar.addComponent(this.closeButton);
        this.buttonBar.addComponent(this.keyLabel);
        this.buttonBar.addComponent(this.keyField);

        this.keyArea.setEditable(false);
        this.keyArea.setLineWrap(true);
        this.keyArea.setWrapStyleWord(true);
        // The read-only info text wraps at word boundaries and takes the look-and-feel colour
        // SecondaryThree as its background.
        this.keyArea.setBackground(PortalLookAndFeel.getColor("SecondaryThree"));

        this.saveButton.setText(AttributeKeys.SAVE_BUTTON.format(false, new String[0]));
        this.loadButton.setText(AttributeKeys.LOAD_BUTTON.format(false, new String[0]));
        this.resetButton.setText(AttributeKeys.RESET_BUTTON.format(false, new String[0]));
        this.closeButton.setText(AttributeKeys.CLOSE_BUTTON.format(false, new String[0]));

        this.saveButton.setMnemonic('s');
        this.loadButton.setMnemonic('l');
        this.resetButton.setMnemonic('r');
        this.closeButton.setMnemonic('c');

        // Every button reports to actionPerformed on this dialog, which tells them apart by event
        // source.
        this.saveButton.addActionListener(this);
        this.loadButton.addActionListener(this);
        this.resetButton.addActionListener(this);
        this.closeButton.addActionListener(this);
        this.keyField.addKeyListener(new ButtonEnabler(this));
        // Reset starts disabled; the load branch in actionPerformed enables it once a file has
        // been read.
        this.resetButton.setEnabled(false);

        dialogPanel = new JPanel();
        this.getContentPane().add(dialogPanel);
        dialogPanel.setLayout(new GridBagLayout());
        dialogPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        // The panel stacks four rows in one column: the info text, the save box, the key box and
        // the right-aligned reset and close buttons. The rows are separated by insets of 12, 12
        // and 18 pixels.
        dialogPanel.add(this.keyArea, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));

        fileBox = new JPanel();
        keyBox = new JPanel();
        fileBox.setLayout(new GridBagLayout());
        keyBox.setLayout(new GridBagLayout());
        fileBox.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        keyBox.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(12, 12, 12, 12)));

        fileBox.add(this.keyLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
        fileBox.add(this.saveButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        keyBox.add(this.infoLabel, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        keyBox.add(this.keyField, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
        // The spacer in row 2 takes all extra width and height in keyBox through its weights of
        // 1.0.
        keyBox.add(new SpacerPanel(), new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        keyBox.add(this.loadButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        dialogPanel.add(fileBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        dialogPanel.add(keyBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));

        buttonBox = new JPanel();
        buttonBox.setLayout(new GridBagLayout());
        buttonBox.add(this.resetButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        buttonBox.add(this.closeButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        dialogPanel.add(buttonBox, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(18, 0, 0, 0), 0, 0));

        // pack sizes the non-resizable dialog to its components' preferred sizes.
        this.pack();
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.loadButton) {
            String keyString;
            // A null result leaves the field and the reset button as they were.
            if ((keyString = CodeFileDialog.readCodeFile("reset_key.txt")) != null) {
                this.keyField.setText(keyString);
                this.resetButton.setEnabled(true);
            }
        } else if (e.getSource() == this.resetButton) {
            // The controls are switched off and the listener is added before writeString, so a
            // notice sent in response to the write already reaches modelChanged.
            this.buttonBar.setVisibleState(false);
            this.keyModel.addModelChangeListener(this);

            // the key is sent with all whitespace removed
            StringTokenizer st;
            String newKey;
            StringBuffer sb = new StringBuffer();
            // StringTokenizer's default delimiters are space, tab, newline, carriage return and
            // form feed. Concatenating the tokens turns AB CD on one line and EF on the next into
            // ABCDEF.
            for (st = new StringTokenizer(this.keyField.getText()); st.hasMoreElements(); sb.append(st.nextToken())) {
            }
            newKey = sb.toString();
            // The outcome of this write arrives later through modelChanged, not as a return value.
            this.keyModel.writeString(UserRole.VENDOR, newKey);
        } else if (e.getSource() == this.saveButton) {
            CodeFileDialog.saveCodeFile(this.keyOwner.getLabel());
        } else if (e.getSource() == this.closeButton) {
            this.hide();
            this.dispose();
        }

    }

    @Override
    public final void modelChanged(ParameterEvent e) {
        // Count 2 is success, 3 a rejected key and 4 an error; any other count is ignored and the
        // listener stays attached. The count is the one the notice was sent with (LoginStateModel).
        int count = ((Integer) e.getParameter("count")).intValue();
        if (count == 2) {
            JOptionPane.showMessageDialog(this, AttributeKeys.KEY_RESET_DONE_MESSAGE.format(false, new String[0]), AttributeKeys.KEY_RESET_DONE_TITLE.format(false, new String[0]), JOptionPane.INFORMATION_MESSAGE);
            // On success the channel is closed and the dialog disposed before the listener is
            // removed, so the controls are never switched back on.
            this.keyModel.close();
            this.dispose();
            this.keyModel.removeModelChangeListener(this);
        } else if (count == 3) {
            JOptionPane.showMessageDialog(this, AttributeKeys.KEY_RESET_FAILED.format(false, new String[0]), AttributeKeys.KEY_RESET_FAILED.format(false, new String[0]), JOptionPane.WARNING_MESSAGE);
            // After a rejected key the controls come back so the user can load or edit the key and
            // retry. Removing the listener means the next reset registers it afresh.
            this.buttonBar.setVisibleState(true);
            this.keyModel.removeModelChangeListener(this);
        } else if (count == 4) {
            JOptionPane.showMessageDialog(this, AttributeKeys.KEY_RESET_ERROR.format(false, new String[0]), "Error", JOptionPane.ERROR_MESSAGE);
            this.buttonBar.setVisibleState(true);
            this.keyModel.removeModelChangeListener(this);
        }
    }
}
