package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The button whose state a {@link ButtonCloner} copies to its clones; adding or removing an
 * action listener updates the clones too.
 */
final class PrototypeButton extends JButton
{
    private final ButtonCloner owner;

    PrototypeButton(ButtonCloner owner)
    {
        this.owner = owner;
    }

    public final void addActionListener(ActionListener listener)
    {
        super.addActionListener(listener);
        if (owner != null) {
            ButtonCloner.access$700(owner);
        }
    }

    public final void removeActionListener(ActionListener listener)
    {
        super.removeActionListener(listener);
        if (owner != null) {
            ButtonCloner.access$700(owner);
        }
    }
}
