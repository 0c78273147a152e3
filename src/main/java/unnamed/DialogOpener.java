package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Apply button of the terminal summary: opens the plug-in configuration screen for the
 * panel's terminal, as the configuration-error links do (see ConfigErrorCode).
 */
final class DialogOpener implements ActionListener
{
    private final ChannelSetEditor owner;

    DialogOpener(ChannelSetEditor owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event)
    {
        ActionManager.getInstance().dispatchAction("ConfEditPlugins", owner.context.getFramework(), this);
    }
}
