package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The auto-fill panel's select-all button: ends any edit and selects every row.
 */
final class RefreshActionListener2 implements ActionListener
{
    private final AutoFillPanel owner;

    RefreshActionListener2(AutoFillPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event)
    {
        owner.commitEdit();
        owner.table.selectAll();
    }
}
