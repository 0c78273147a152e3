package unnamed;

import java.awt.Frame;

import javax.swing.WindowConstants;

/**
 * A dialog that can be dismissed by the user or programmatically.
 */
public abstract class DialogBase extends DetailsMessageDialog
{
    /** Set by buildLayout(); cleared by configure() or by the next close(). */
    private boolean closing= false;

    /**
     * The constructor always ends in the pending state: buildLayout() sets closing, so the first
     * close() only clears it and does not call onDismiss().
     */
    public DialogBase( Frame frame)
    {
        super( frame, AttributeKeys.DIALOG_TITLE.resolve( false, new String[ 0]), 1);
        buildLayout();
    }

    /**
     * @param title The heading of the dialog.
     * @param text The text of the dialog.
     */
    public final void configure( String title, String[] text)
    {
        setMessage( title);
        // Cleared so that a later close() counts as a user dismissal and calls onDismiss().
        this.closing= false;
        setType( 2);
        setButtonText( "OK", 'O');
        setDefaultCloseOperation( WindowConstants.HIDE_ON_CLOSE);
        setDetails( text);
        setDetailsVisible( true);
    }

    /**
     * Base method for building initial GUI layout.
     */
    public final void buildLayout()
    {
        // Set before setDetailsVisible(false) so that a hide triggered here skips super.hideDialog().
        closing = true;
        setMessage( AttributeKeys.PENDING_TITLE.resolve( false, new String[ 0]));
        setDetailsVisible( false);
        setButtonText( AttributeKeys.PENDING_BUTTON.resolve( false, new String[ 0]), 'S');
    }

    protected final void hideDialog()
    {
        if( !closing)
            super.hideDialog();
    }

    /**
     * The first close() after buildLayout() consumes the closing flag without calling onDismiss();
     * every other close() calls it. The dialog is hidden either way.
     */
    public final synchronized void close()
    {
        if( closing)
            closing= false;
        else
            onDismiss();

        hide();
    }

    /** Called when the user manually dismisses this dialog. */
    protected final void onOk()
    {
        close();
    }

    public abstract void onDismiss();
}
