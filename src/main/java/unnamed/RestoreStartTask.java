package unnamed;

/**
 * Lets the user choose the backup file to restore, once the restore dialog has started.
 */
final class RestoreStartTask implements Runnable
{
    private final RestoreDialog dialog;

    RestoreStartTask(RestoreDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void run()
    {
        RestoreDialog.access$700(dialog);
    }
}
