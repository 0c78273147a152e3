/*
 * Hides the dialog given at construction each time an action event arrives. The dialog is only
 * hidden, so it can be shown again later.
 */
package wmt.common.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class HideDialogListener implements ActionListener {
        
        private JDialog dialog;
        
        HideDialogListener(ScreenFactory factory, JDialog target){
            dialog = target;
        }
        
        public final void actionPerformed(ActionEvent e) {
            dialog.hide();
        }
    }
