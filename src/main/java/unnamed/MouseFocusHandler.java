/*
 * Mouse listener for one cell panel of a CircuitPanel. The pointer entering the panel requests
 * focus for it. A press on an enabled panel passes the cell to CircuitPanel.access$800, as
 * KeyNavigationHandler does for Enter and Space.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

final class MouseFocusHandler extends MouseAdapter
{
    private CircuitPanel circuitPanel;
    private JPanel targetPanel;
    private portal.publishers.Cell cell;
    
    MouseFocusHandler(CircuitPanel panel, JPanel instance, portal.publishers.Cell socket) {
        circuitPanel = panel;
        targetPanel = instance;
        cell = socket;
    }
    
    public final void mouseEntered(MouseEvent event) { 
        // Focus is requested even when the panel is disabled.
        targetPanel.requestFocus();
    }
    
    public final void mousePressed(MouseEvent event) {
        if (targetPanel.isEnabled()) {
            CircuitPanel.access$800(circuitPanel, cell);
        }
    }

}
