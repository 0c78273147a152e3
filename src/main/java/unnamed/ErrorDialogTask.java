/*
 * Shows a modal error dialog over the controller's frame, with the message wrapped in the
 * application name. The controller's visible flag stops a second dialog from opening while one is
 * up.
 */
package unnamed;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import wmt.common.app.AppBranding;

final class ErrorDialogTask implements Runnable {
    
    private String        message;
    private WindowController owner;
    
    
    ErrorDialogTask(WindowController controller,String s) {
        owner=controller;
        message=s;
    }
    
    public final void run() {
        // Returns without showing anything while another dialog holds the flag. The flag is
        // cleared only after the modal dialog closes.
        if (owner.visible)
            return;
        owner.visible=true;
        JFrame frame=owner.frame;
        JOptionPane.showMessageDialog(frame,Messages.ERROR_MESSAGE.format(false,new String[] {AppBranding.getApplicationName(),message}),Messages.ERROR_TITLE.format(false),JOptionPane.ERROR_MESSAGE);
        owner.visible=false;
    }
}
