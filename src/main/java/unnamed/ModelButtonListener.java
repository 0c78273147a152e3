/*
 * Action listener that rebuilds the ViewModePanel's content on every action event; the event is
 * not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModelButtonListener
    implements ActionListener
{
    private ViewModePanel panel;
    
    ModelButtonListener(ViewModePanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(ActionEvent event) {
        panel.rebuildContent();
    }
}
