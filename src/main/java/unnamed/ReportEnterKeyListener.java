package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Submits the dialog when Enter is pressed; typed and released events are ignored.
 */
final class ReportEnterKeyListener implements KeyListener {
    private ReportDialog owner;
    
    private ReportEnterKeyListener(ReportDialog dialog, byte marker) {
        owner = dialog;
    }
    
    public final void keyTyped(KeyEvent event) {
        /* empty */
    }
    
    public final void keyPressed(KeyEvent event) {
        // Key code 10 is VK_ENTER.
        if (event.getKeyCode() == 10)
            owner.saveReport();
    }
    
    public final void keyReleased(KeyEvent event) {
        /* empty */
    }
    
    ReportEnterKeyListener(ReportDialog dialog) {
        this(dialog, (byte) 0);
    }
}
