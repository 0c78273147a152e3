package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;

/**
 * The software reset screen: its button asks whether to restart the terminal's software and, once
 * confirmed, has the reset model write the reset; the label then tells whether the device took it.
 */
public final class SoftwareResetPanel extends BasePanel implements ActionListener {
    private static final ModelDescriptor descriptor = new ModelDescriptor(ComponentId.resetModel, ProtectionType.LEVEL_A);
    private static final LocalizedString question = new LocalizedString("SOFTWARE_RESET_QUESTION");
    private static final LocalizedString doneText = new LocalizedString("SOFTWARE_RESET_DONE");
    private static final LocalizedString failedText = new LocalizedString("SOFTWARE_RESET_FAILED");

    private final JButton resetButton = new JButton(AttributeKeys.SOFTWARE_RESET.getText(false));
    private final JLabel resultLabel = new JLabel(" ");
    private ResetModel model;
    private boolean pending;

    public SoftwareResetPanel() {
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        resetButton.setName("softwareResetButton");
        resetButton.addActionListener(this);
        resultLabel.setName("softwareResetResult");
        add(resetButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        add(resultLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(new SpacerPanel(), new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        resetButton.setEnabled(false);
    }

    protected final ModelDescriptor[] createComponents() {
        return new ModelDescriptor[] {descriptor};
    }

    public final void onUpdate(ModelSet modelSet) {
        model = (ResetModel) modelSet.getModel(descriptor);
        dispatch(modelSet);
    }

    protected final void onEnabledChanged(boolean enabled) {
        resetButton.setEnabled(enabled && model != null);
    }

    /** Asks first; only a confirmed reset is written. */
    public final void actionPerformed(ActionEvent event) {
        int answer = JOptionPane.showConfirmDialog(this, question.getText(false), AttributeKeys.SOFTWARE_RESET.getText(false),
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (answer != JOptionPane.YES_OPTION) {
            return;
        }
        pending = true;
        resultLabel.setText(" ");
        model.reset();
    }

    public final void onModelChanged(ModelChangeSource source, ParameterEvent event) {
        if (source == model && pending) {
            pending = false;
            resultLabel.setText((model.isDone() ? doneText : failedText).getText(false));
        }
    }
}
