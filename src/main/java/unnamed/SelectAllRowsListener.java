package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The auto-fill panel's select-all button: ends any edit and selects every row.
 */
final class SelectAllRowsListener implements ActionListener
{
    private final AutoFillPanel owner;

    SelectAllRowsListener(AutoFillPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event)
    {
        owner.commitEdit();
        owner.table.selectAll();
    }
}
