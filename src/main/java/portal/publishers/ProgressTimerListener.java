package portal.publishers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
  * Updates the progress bar from the task. The timer will fire again if the task isn't complete yet.
  * If complete, the dialog is hidden, or the error is shown.
  */
final class ProgressTimerListener implements ActionListener
{

    /**
     * The timer to restart while the task is incomplete.
     */
    private Timer timer;

    /**
     * The download progress dialog that owns the timer listener.
     */
    private DownloadProgressDialog owner;

    /**
     * Sets up the specified action listener to retrieve the progress from the owning
     * progress dialog's progress source (task).
     *
     * @param owner         The owning dialog.
     * @param timer         The timer to restart.
     */
    ProgressTimerListener (DownloadProgressDialog owner, Timer timer)
    {
        this.owner = owner;
        this.timer = timer;
    } //constructor

    /**
     * Updates the progress value of the progress bar from the progress source.
     *
     * @param event     The action event (ignored).
     */
    public final void actionPerformed (ActionEvent event)
    {
        // The maximum is read again on each tick, since it may change while the task runs.
        this.owner.progressBar.setMaximum (this.owner.task.getTotal ());
        this.owner.progressBar.setValue (this.owner.task.getProgress ());

        // The timer restarts only while progress is below the maximum; at or above it, the dialog
        // is hidden on success or the error is shown.
        if (this.owner.task.getProgress () < this.owner.task.getTotal ())
            timer.start ();
        else if (this.owner.task.getError () == null)
            this.owner.dialog.setVisible (false);
        else
        {
            this.owner.showError (this.owner.task.getError ());
            // The failure flag is shared with the close-button listener through a one-element
            // array.
            this.owner.failed[0] = true;
        } //if
    } //actionPerformed()

} //class ProgressTimerListener
