package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * A dialog that the Escape key and the window's close button hide through {@link #hideDialog},
 * which subclasses override to decide what hiding means.
 */
public class HidableDialog extends JDialog {

    public HidableDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                hideDialog();
            }
        });
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "hideDialog");
        getRootPane().getActionMap().put("hideDialog", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                hideDialog();
            }
        });
    }

    /** Hides the dialog. */
    protected void hideDialog() {
        setVisible(false);
    }
}
