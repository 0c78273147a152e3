package unnamed;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;

/** Panel holding a single "setDefault" button. */
public final class DefaultButtonPanel
{

    public final JComponent getPanel()
    {
        return panel;
    }

    /**
     * The button gets mnemonic D and forwards its action, with this panel and the owner, to
     * DefaultButtonListener.
     */
    public DefaultButtonPanel(final Notifiable owner)
    {
        super();
        buttonLayout = new MnemonicManager();
        panel = new ToggleablePanel(new BorderLayout());
        defaultButton = new JButton(AttributeKeys.SET_DEFAULT.format(false, new String[0]));
        defaultButton.setName("setDefault");
        buttonLayout.registerButton(defaultButton, 'D');
        // An empty tooltip text.
        defaultButton.setToolTipText("");
        defaultButton.addActionListener(new DefaultButtonListener(this, owner));
        panel.add(defaultButton, "Center");
    }

    private MnemonicManager buttonLayout;
    private ToggleablePanel panel;
    private JButton defaultButton;
}
