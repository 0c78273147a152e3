/*
 * Calls rebuildContent on the ViewModePanel given at construction for each action event, as
 * ModelButtonListener does.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModelRetryListener
    implements ActionListener
{
    private ViewModePanel panel;
    
    ModelRetryListener(ViewModePanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(ActionEvent event) {
        panel.rebuildContent();
    }

}
