/*
 * Keyboard handler for one cell panel of a CircuitPanel. Enter or Space on an enabled panel passes
 * the cell to CircuitPanel.access$800, and each arrow key calls CircuitPanel.access$1000 with the
 * parent container, the panel and two direction flags.
 */
package unnamed;

import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

final class KeyNavigationHandler extends KeyAdapter
{
    private CircuitPanel circuitPanel;
    private JPanel targetPanel;
    private portal.publishers.Cell cell;
    private Container container;
   
    
    
    KeyNavigationHandler(CircuitPanel panel, JPanel jpanel, portal.publishers.Cell socket, Container parent) {
        this.circuitPanel = panel;
        this.targetPanel = jpanel;
        this.cell = socket;
        this.container = parent;
    }


    public final void keyPressed(KeyEvent event) {
        // Only Enter and Space require the panel to be enabled; the arrow handling below does not
        // check it.
        if ((event.getKeyCode() == KeyEvent.VK_ENTER || event.getKeyCode() == KeyEvent.VK_SPACE) && targetPanel.isEnabled()) {
            CircuitPanel.access$800(circuitPanel, cell);
        }
        if (event.getKeyCode() == KeyEvent.VK_DOWN) {
            // The first flag is false for Down and Up and true for Right and Left; the second is
            // true for Down and Right and false for Up and Left.
            CircuitPanel.access$1000(circuitPanel, container, targetPanel, false, true);
        } else if (event.getKeyCode() == KeyEvent.VK_UP) {
            CircuitPanel.access$1000(circuitPanel, container, targetPanel, false, false);
        } else if (event.getKeyCode() == KeyEvent.VK_RIGHT) {
            CircuitPanel.access$1000(circuitPanel, container, targetPanel, true, true);
        } else  if (event.getKeyCode() == KeyEvent.VK_LEFT) {
            CircuitPanel.access$1000(circuitPanel, container, targetPanel, true, false);
        }
    } 

}
