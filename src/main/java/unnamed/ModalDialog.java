package unnamed;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A modal dialog that shows a stop button until it is
 * switched to a prompt with an OK button.
 */
public abstract class ModalDialog extends DetailsMessageDialog {
    /**
     * True only while the stop button is shown; it switches dismiss and hideDialog between the stop
     * and prompt modes.
     */
    private boolean ready = false;

    public ModalDialog(JFrame owner)
    {
        super(owner,
              AttributeKeys.dialogTitle.resolve(false),
              1);

        setMessage(AttributeKeys.heading.resolve(false));

        setNoteVisible(false);

        setButtonText(AttributeKeys.stopButtonText.resolve(false), 'S');
        ready = true;
    }

    /**
     * Switches the dialog to a prompt with an OK button.
     * @param heading - Dialog heading
     * @param msgs - Messages for each row
     */
    public final void setupPrompt(String heading, String[] msgs)
    {
        setMessage(heading);
        ready = false;
        setType(2);
        setButtonText("OK", 'O');
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setDetails(msgs);
        setNoteVisible(true);
    }

    /**
     * Ignored while the stop button is shown.
     */
    protected final void hideDialog() {
        // While the stop button is shown, hide requests are ignored so the dialog stays up.
        if (!ready) {
            super.hideDialog();
        }
    }

    public final synchronized void dismiss()
    {
        // onDismissed runs at most once, and only in stop-button mode; a dialog switched to a
        // prompt never calls it.
        if (ready)
        {
            ready = false;
            onDismissed();
        }
        hide();
    }

    /** OK (or stop) dismisses the dialog. */
    protected final void onOk()
    {
        dismiss();
    }

    public abstract void onDismissed();
}
