package unnamed;

/**
 * Asks for the target file and starts the export, once the save dialog has started.
 */
final class ExportStartTask implements Runnable
{
    private final SaveDialog dialog;

    ExportStartTask(SaveDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void run()
    {
        SaveDialog.access$800(dialog, dialog.session);
    }
}
