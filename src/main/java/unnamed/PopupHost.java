package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * A popup window below an anchor component: a click on the anchor opens the content, an action
 * of the content confirms it, losing focus dismisses it, and it follows the anchor when an
 * ancestor moves or resizes.
 */
public class PopupHost {
    final Component anchor;
    JComponent content;
    private JWindow window;
    private final ActionListener confirmListener = new ActionCallback2(this);

    public PopupHost(Component anchor, JComponent content) {
        this.anchor = anchor;
        this.content = content;
        anchor.addMouseListener(new ClickListener2(this));
        anchor.addHierarchyBoundsListener(new AncestorBoundsListener(this));
    }

    /** Shows the content in the popup, aligned to the anchor. */
    public void open(JComponent content) {
        dismiss();
        this.content = content;
        Window owner = SwingUtilities.getWindowAncestor(anchor);
        window = new JWindow(owner);
        window.getContentPane().add(content);
        window.addWindowFocusListener(new FrameFocusListener(this));
        if (owner != null) {
            owner.addWindowStateListener(new StateListener2(this));
        }
        if (content instanceof javax.swing.JTextField) {
            ((javax.swing.JTextField) content).addActionListener(confirmListener);
        }
        window.pack();
        alignTo(anchor);
        window.setVisible(true);
        window.toFront();
    }

    /** Places the popup just below the component. */
    public void alignTo(Component component) {
        if (window != null && component.isShowing()) {
            Point location = component.getLocationOnScreen();
            window.setLocation(location.x, location.y + component.getHeight());
        }
    }

    /** The content's action is taken: the popup closes. */
    public void confirm() {
        dismiss();
    }

    /** Closes the popup without action. */
    public void dismiss() {
        if (window != null) {
            window.setVisible(false);
            window.getContentPane().removeAll();
            window.dispose();
            window = null;
        }
    }
}
