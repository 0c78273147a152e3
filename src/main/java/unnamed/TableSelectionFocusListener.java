package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * When the selection editor's filter field gets the focus, the table's row selection is cleared,
 * so the rows the typed text leaves are not shown as chosen.
 */
final class TableSelectionFocusListener extends FocusAdapter
{
    private final SelectionEditorPanel panel;

    TableSelectionFocusListener(SelectionEditorPanel panel)
    {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent event)
    {
        panel.table.getTable().clearSelection();
    }
}
