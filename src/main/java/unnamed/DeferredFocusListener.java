package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * When focus is gained, a task for the owner is
 * queued on the event dispatch thread.
 */
final class DeferredFocusListener extends FocusAdapter
{
    final LicenseCellEditor owner;

    DeferredFocusListener(LicenseCellEditor owner)
    {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent event)
    {
        // Deferring the task lets the focus change finish before the owner's task runs.
        SwingUtilities.invokeLater(new CellTextSelectAllTask(this));
    }
}
