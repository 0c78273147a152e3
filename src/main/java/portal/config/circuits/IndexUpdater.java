package portal.config.circuits;

/**
 * Joins the runs of adjacent selected circuits of the editor; run later, after the edit in
 * progress has ended.
 */
final class IndexUpdater implements Runnable
{
    private final SelectionActionListener listener;
    private final int[] selection;

    IndexUpdater(SelectionActionListener listener, int[] selection)
    {
        this.listener = listener;
        this.selection = selection;
    }

    public void run()
    {
        final CircuitEditorPanel editor = listener.editor;
        CircuitMerger.connectCircuits(editor.rowSet, editor.provider.getPublisher(), selection);
    }
}
