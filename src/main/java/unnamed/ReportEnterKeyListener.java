/*
 * Saves the owning dialog's report when Enter is pressed and ignores every other key event.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class ReportEnterKeyListener implements KeyListener {
    private ReportDialog owner;
    
    private ReportEnterKeyListener(ReportDialog dialog, byte marker) {
        owner = dialog;
    }
    
    public final void keyTyped(KeyEvent event) {
        /* empty */
    }
    
    public final void keyPressed(KeyEvent event) {
        // The save runs when the key goes down, not on keyTyped or keyReleased.
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
            owner.saveReport();
    }
    
    public final void keyReleased(KeyEvent event) {
        /* empty */
    }
    
    ReportEnterKeyListener(ReportDialog dialog) {
        this(dialog, (byte) 0);
    }
}
