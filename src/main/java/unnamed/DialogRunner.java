/*
 * Runnable that loads every queued message into the message dialog. If the dialog is hidden, it
 * also shows it centred on its owner, empties the queue and sets the messages-shown flag for a
 * persistent dialog.
 */
package unnamed;

import wmt.common.app.AppSettings;
import wmt.common.app.AppState;

/**
 * Shows the message dialog with its pending messages.
 */
final class DialogRunner implements Runnable
{
    private MessageDialog dialog;

    DialogRunner( MessageDialog dump)
    {
        this.dialog= dump;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public final void run()
    {
        dialog.display( AttributeKeys.MESSAGES_TITLE.resolve( false, new String[ 0]), (String[]) dialog.ready.toArray( new String[ 0]));

        if( !dialog.isVisible())
        {
            dialog.setActive( true);
            dialog.setLocationRelativeTo( dialog.getOwner());
            dialog.setVisible( true);
            // Cleared only when the dialog was just shown; while it is already visible, the queue
            // keeps growing and is redisplayed whole on the next run.
            dialog.ready.clear();

            if( dialog.isPersistent())
                AppSettings.setFlag( AppState.MESSAGES_SHOWN, true);
        }
    }
}
