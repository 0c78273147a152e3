package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Submits the dialog when Enter is pressed; typed and released events are ignored.
 */
final class ReportEnterKeyListener implements KeyListener {
    private ReportDialog owner;
    
    private ReportEnterKeyListener(ReportDialog dialog, byte i) {
        owner = dialog;
    }
    
    public final void keyTyped(KeyEvent keyevent) {
        /* empty */
    }
    
    public final void keyPressed(KeyEvent keyevent) {
        // Key code 10 is VK_ENTER.
        if (keyevent.getKeyCode() == 10)
            owner.saveReport();
    }
    
    public final void keyReleased(KeyEvent keyevent) {
        /* empty */
    }
    
    ReportEnterKeyListener(ReportDialog dialog) {
        this(dialog, (byte) 0);
    }
}
