/*
 * Action listener that passes each event unchanged to the SaveDialog given at construction,
 * through its onAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to a SaveDialog.
 */
final class SaveButtonListener implements ActionListener
{
    private SaveDialog target;

    SaveButtonListener( SaveDialog target)
    {
        this.target= target;
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public final void actionPerformed( ActionEvent evt)
    {
        target.onAction( evt);
    }
}
